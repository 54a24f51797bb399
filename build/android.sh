#!/bin/bash
# Run by Maven (generate-sources). Puts the classes of the AARs that Maven copied to target/aars
# into target/classes, links their resources with the app's through Debian's aapt2 into
# target/resources.ap_, writes R for every package whose code reads it, and writes the config
# that Robolectric's binary resource mode reads.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar" "$T/res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/res" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
packages=com.xzobyv.zchbsek.xzmmhki:tai.mengzhu.circle:com.circle.fonts
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$T/aar/$name"
  [ -f "$T/aar/$name/classes.jar" ] && unzip -qo "$T/aar/$name/classes.jar" -d "$T/classes"
  if [ -s "$T/aar/$name/R.txt" ]; then
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar/$name/AndroidManifest.xml")
  fi
  if [ -d "$T/aar/$name/res" ]; then
    aapt2 compile --dir "$T/aar/$name/res" -o "$T/res/$name.zip"
  fi
done
aapt2 compile --dir src/main/res -o "$T/res/app.zip"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  -A src/main/assets --auto-add-overlay --java "$T/generated-sources/r" -o "$T/resources.ap_" --extra-packages "$packages" \
  $(for z in "$T"/res/*.zip; do [ "$z" != "$T/res/app.zip" ] && echo -R "$z"; done) -R "$T/res/app.zip"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.xzobyv.zchbsek.xzmmhki
EOF
