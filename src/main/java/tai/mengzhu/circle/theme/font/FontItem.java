/*
 * An immutable font entry that is passed between screens as a Parcelable.
 */
package tai.mengzhu.circle.theme.font;

import android.os.Parcel;
import android.os.Parcelable;

/** A font on the font server: its file name and the address it downloads from. */
public class FontItem implements Parcelable {
    /**
     * Both fields are final, and values enter only through the constructor or the parcel.
     */
    private final String fileName;
    private final String url;

    public FontItem(String fileName, String url) {
        this.fileName = fileName;
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public static final Creator<FontItem> CREATOR = new Creator<FontItem>() {
        @Override
        public FontItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString is fileName and the
            // second is url, matching writeToParcel.
            return new FontItem(in.readString(), in.readString());
        }

        @Override
        public FontItem[] newArray(int size) {
            return new FontItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
