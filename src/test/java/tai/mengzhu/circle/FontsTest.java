/*
 * Checks the fonts tab and a font category against the local font server. The tab should list the
 * two fonts of the server's 黑体 folder. A category screen should list the single font of its
 * folder, and a row's button should download that font into the app's download path. With the
 * server stopped, the tab's list should stay empty.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.xzobyv.zchbsek.xzmmhki.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.activty.LauncherActivity;
import tai.mengzhu.circle.activty.fontTypeActivity;

@RunWith(RobolectricTestRunner.class)
public class FontsTest {
    private static LauncherActivity fontsTab() throws Exception {
        LauncherActivity main = Flow.main();
        Flow.click(main, R.id.tab_font);
        return main;
    }

    @Test
    public void fontsTabListsTheServersHeitiFonts() throws Exception {
        Flow.startFontServer();
        RecyclerView fonts = fontsTab().findViewById(R.id.rv1);
        Flow.await(() -> fonts.getAdapter().getItemCount() == 2);
        // Whitespace from Flow.text is collapsed, so the rows read as one space-separated line in
        // list order.
        assertEquals("思源黑体 雅黑粗体", Flow.text(fonts).replaceAll("\\s+", " ").trim());
    }

    @Test
    public void aCategoryListsItsFontsAndARowDownloadsItsFont() throws Exception {
        Flow.startFontServer();
        // iv_type3 is expected to open the 楷体 category, whose folder holds only 华文楷体.ttf, a copy
        // of DejaVuSerif-Bold.ttf.
        Flow.click(fontsTab(), R.id.iv_type3);
        fontTypeActivity category = Flow.next(fontTypeActivity.class);
        RecyclerView fonts = category.findViewById(R.id.list);
        Flow.await(() -> fonts.getAdapter().getItemCount() == 1);
        assertTrue(Flow.text(category.getWindow().getDecorView()).contains("楷体"));
        assertEquals("华文楷体", Flow.text(fonts).trim());
        File font = new File(App.getContext().getDownloadPath(), "华文楷体.ttf");
        assertFalse(font.exists());
        fonts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item3).performClick();
        // The test takes the row button turning disabled as the end of the download.
        Flow.await(() -> !fonts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item3).isEnabled());
        assertEquals(new File("/usr/share/fonts/truetype/dejavu/DejaVuSerif-Bold.ttf").length(), font.length());
    }

    @Test
    public void aServerThatIsDownGivesAnEmptyList() throws Exception {
        Flow.startFontServer();
        // Starting first gives stopFontServer a server to stop even when no earlier test left one,
        // and shuts down any that did.
        Flow.stopFontServer();
        RecyclerView fonts = fontsTab().findViewById(R.id.rv1);
        // await can't be used here, because 0 is also the count before the list loads. A fixed
        // real wait gives the failed request time to return before idle delivers it.
        Thread.sleep(1000);
        Flow.idle();
        assertEquals(0, fonts.getAdapter().getItemCount());
    }
}
