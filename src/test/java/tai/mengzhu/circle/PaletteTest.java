/*
 * Checks the colour tab. On a first open with nothing saved, it should derive ten palettes from
 * the wallpaper images, save them through LitePal and list them. With one palette already saved,
 * it should list just that one. Tapping the palette opens its five colours, and tapping a colour
 * copies its text and shows a toast.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import com.xzobyv.zchbsek.xzmmhki.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.HomeColorListActivity;
import tai.mengzhu.circle.activty.LauncherActivity;
import tai.mengzhu.circle.adapter.Tab2Adapter;
import tai.mengzhu.circle.entity.Tab3Model;
import tai.mengzhu.circle.theme.ColorUtils;

@RunWith(RobolectricTestRunner.class)
public class PaletteTest {
    @Test
    public void firstOpenSavesAndListsPalettesDrawnFromTheWallpapers() throws Exception {
        LauncherActivity main = Flow.main();
        Flow.click(main, R.id.tab_color);
        // Index 1 is taken to be the colour tab's fragment. Its rv is looked up inside its own
        // view because HomeFragment also has a view with id rv, which main.findViewById would
        // find.
        RecyclerView palettes = main.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.rv);
        Tab2Adapter adapter = (Tab2Adapter) palettes.getAdapter();
        // Palettes appear asynchronously, so the test polls for all ten.
        Flow.await(() -> adapter.getItemCount() == 10);
        List<Tab3Model> saved = LitePal.findAll(Tab3Model.class);
        assertEquals(10, saved.size());
        for (Tab3Model palette : saved) {
            // each wallpaper is one solid colour, which every colour of its palette must be
            int pixel = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets()
                    .open(palette.img.substring("file:///android_asset/".length()))).getPixel(0, 0);
            // Shifts bind tighter than &, so each term picks one channel of the ARGB int:
            // 0xFF336699 gives 0x33, 0x66 and 0x99.
            String colour = ColorUtils.rgbToHex(pixel >> 16 & 255, pixel >> 8 & 255, pixel & 255);
            // Comparing the joined strings reports all five colours in one failure message.
            assertEquals(colour + colour + colour + colour + colour,
                    palette.color1 + palette.color2 + palette.color3 + palette.color4 + palette.color5);
        }
    }

    @Test
    public void savedPalettesAreListedAndATapShowsAndCopiesItsColours() throws Exception {
        Tab3Model saved = new Tab3Model();
        saved.color1 = "#111111";
        saved.color2 = "#222222";
        saved.color3 = "#333333";
        saved.color4 = "#444444";
        saved.color5 = "#555555";
        // Saved before Flow.main, so the tab finds a palette at start and derives none; the count
        // of 1 below depends on that.
        saved.save();
        LauncherActivity main = Flow.main();
        Flow.click(main, R.id.tab_color);
        RecyclerView palettes = main.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.rv);
        // A single idle is enough here; the test does no polling for saved palettes.
        Flow.idle();
        assertEquals(1, palettes.getAdapter().getItemCount());
        palettes.findViewHolderForAdapterPosition(0).itemView.performClick();
        HomeColorListActivity detail = Flow.next(HomeColorListActivity.class);
        RecyclerView colours = detail.findViewById(R.id.list);
        assertEquals("#111111 #222222 #333333 #444444 #555555", Flow.text(colours).replaceAll("\\s+", " ").trim());
        // Position 2 is the third colour, #333333.
        colours.findViewHolderForAdapterPosition(2).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the colour text exactly as saved.
        assertEquals("#333333", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }
}
