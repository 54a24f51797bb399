/*
 * Checks the font preview screen against the local font server. Each test grants or withholds
 * MANAGE_EXTERNAL_STORAGE, then walks from the slider check to the fonts tab and opens the first
 * font listed. It then presses download, install or delete. Results are read from three places:
 * the latest dialog's text, the resource behind the download button's drawable, and the files in
 * the app's download and theme folders. The font served as 思源黑体.ttf is FontServer's copy of
 * DejaVuSans.ttf, which is why lengths and bytes are compared against that file.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.xzobyv.zchbsek.xzmmhki.R;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.activty.FontPreviewActivity;
import tai.mengzhu.circle.activty.LauncherActivity;

@RunWith(RobolectricTestRunner.class)
public class FontPreviewTest {
    /**
     * Where the preview is expected to save the first font; the name matches the first file in the
     * server's 黑体 folder.
     */
    private final File font = new File(App.getContext().getDownloadPath(), "思源黑体.ttf");

    /** The preview of the first font of the fonts tab, with storage permission granted. */
    private static FontPreviewActivity preview() throws Exception {
        // Granted on the application shadow before the flow starts, so the preview's permission
        // check passes without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        return previewWithoutPermission();
    }

    private static FontPreviewActivity previewWithoutPermission() throws Exception {
        // Ignored if an earlier test left a server running.
        Flow.startFontServer();
        LauncherActivity main = Flow.main();
        Flow.click(main, R.id.tab_font);
        RecyclerView fonts = main.findViewById(R.id.rv1);
        // The list loads from the server off the main thread, hence the polling. Position 0 is
        // 思源黑体, as FontsTest expects.
        Flow.await(() -> fonts.getAdapter().getItemCount() == 2);
        fonts.findViewHolderForAdapterPosition(0).itemView.performClick();
        return Flow.next(FontPreviewActivity.class);
    }

    private static int icon(FontPreviewActivity preview) {
        // The button swaps drawables rather than text, so the test compares the resource id the
        // drawable was created from.
        return shadowOf(((ImageView) preview.findViewById(R.id.ib_download)).getDrawable()).getCreatedFromResId();
    }

    /** Taps 确定 in the dialog shown last. */
    private static void confirm() {
        assertTrue(Flow.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Flow.idle();
    }

    private static String tip() {
        // Titles, messages and buttons all land in one string, so callers test with contains.
        return Flow.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void downloadThenDelete() throws Exception {
        FontPreviewActivity preview = preview();
        assertEquals(R.mipmap.ic_font_preview_download, icon(preview));
        Flow.click(preview, R.id.ib_download);
        // The download finishes asynchronously, so the test waits for the success text.
        Flow.await(() -> tip().contains("下载成功"));
        // Equal lengths show the whole served file arrived.
        assertEquals(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").length(), font.length());
        assertEquals(R.mipmap.ic_font_preview_delete, icon(preview));

        // The same button now deletes. It asks first, and the file is removed only after confirm()
        // taps 确定.
        Flow.click(preview, R.id.ib_download);
        assertTrue(tip().contains("确定删除此字体吗？"));
        confirm();
        assertFalse(font.exists());
        assertEquals(R.mipmap.ic_font_preview_download, icon(preview));
    }

    @Test
    public void installDownloadsTheFontAndWritesTheThemeArchive() throws Exception {
        FontPreviewActivity preview = preview();
        Flow.click(preview, R.id.ib_install);
        File theme = new File(App.getContext().getThemePath(), "思源黑体.hwt");
        // Waits for the archive and for the progress dialog to close, so entries are read only
        // once the install has stopped showing progress.
        Flow.await(() -> theme.exists() && !ShadowDialog.getLatestDialog().isShowing());
        try (ZipFile archive = new ZipFile(theme)) {
            // The font must be stored byte for byte under the fixed entry name
            // fonts/DroidSansChinese.ttf, whatever its own name.
            assertArrayEquals(Files.readAllBytes(font.toPath()),
                    archive.getInputStream(archive.getEntry("fonts/DroidSansChinese.ttf")).readAllBytes());
            assertTrue(archive.getEntry("preview/preview_fonts_0_50.png").getSize() > 0);
            assertTrue(archive.getEntry("fonts/pic_font_default.jpg").getSize() > 0);
            String description = new String(archive.getInputStream(archive.getEntry("description.xml")).readAllBytes(), "UTF-8");
            // The description is passed as the message, so a failure prints the whole XML.
            assertTrue(description, description.contains("<title>思源黑体</title>") && description.contains("壁纸字体"));
        }
    }

    @Test
    public void aFailedDownloadSaysSoAndLeavesNoFile() throws Exception {
        FontPreviewActivity preview = preview();
        // Stopping after the list has loaded makes only the download request fail. The next
        // startFontServer builds a new server because the field was cleared.
        Flow.stopFontServer();
        Flow.click(preview, R.id.ib_download);
        Flow.await(() -> tip().contains("下载失败"));
        assertTrue(tip().contains("下载失败，请检查网络是否异常"));
        // A failed download must leave no partial file and keep the download icon.
        assertFalse(font.exists());
        assertEquals(R.mipmap.ic_font_preview_download, icon(preview));
    }

    @Test
    public void withoutPermissionTheRationaleAsksThePlatformAndTheDownloadFollowsTheGrant() throws Exception {
        FontPreviewActivity preview = previewWithoutPermission();
        Flow.click(preview, R.id.ib_download);
        assertTrue(tip().contains("是否授权存储权限，用于下载字体至本地。"));
        confirm();
        // Robolectric records the request instead of showing a system prompt. The test answers it
        // by granting on the shadow and passing the recorded code to onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest request = shadowOf(preview).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Nothing is fetched while the request is pending.
        assertFalse(font.exists());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        preview.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Flow.await(() -> tip().contains("下载成功"));
        assertTrue(font.exists());
    }
}
