/*
 * Checks wallpaper browsing from the home tab. Home should list six categories, and tapping the
 * first opens the search screen with 动漫 filled in. A search opens BiZhiActivity with that type's
 * wallpapers. An empty query should toast a request for a type, and a suggestion fills the input.
 * The last test saves an extra category and runs App.onCreate again, expecting the rows already
 * saved to be kept and the bundled data not added twice.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.xzobyv.zchbsek.xzmmhki.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.BiZhiActivity;
import tai.mengzhu.circle.activty.LauncherActivity;
import tai.mengzhu.circle.activty.SrarchActivity;
import tai.mengzhu.circle.entity.Bizhi;
import tai.mengzhu.circle.entity.ClssifyModel;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private static SrarchActivity searchFromHome() throws Exception {
        LauncherActivity main = Flow.main();
        // Looked up on the activity, which finds HomeFragment's list because home is the tab shown
        // at start.
        RecyclerView categories = main.findViewById(R.id.rv);
        // The home tab is expected to show six categories.
        assertEquals(6, categories.getAdapter().getItemCount());
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        return Flow.next(SrarchActivity.class);
    }

    private static BiZhiActivity search(SrarchActivity search, String text) {
        ((EditText) search.findViewById(R.id.edinput)).setText(text);
        Flow.click(search, R.id.search);
        return Flow.next(BiZhiActivity.class);
    }

    private static int count(BiZhiActivity results) {
        return ((RecyclerView) results.findViewById(R.id.list)).getAdapter().getItemCount();
    }

    @Test
    public void homeTabListsCategoriesAndATapOpensSearchWithIt() throws Exception {
        SrarchActivity search = searchFromHome();
        // The search input arrives filled with the tapped category's name.
        assertEquals("动漫", ((EditText) search.findViewById(R.id.edinput)).getText().toString());
    }

    @Test
    public void emptySearchAsksForATypeAndASuggestionFillsTheInput() throws Exception {
        SrarchActivity search = searchFromHome();
        EditText input = search.findViewById(R.id.edinput);
        // Clears the prefilled name so the search runs empty.
        input.setText("");
        Flow.click(search, R.id.search);
        assertEquals("请输入要搜索类型", ShadowToast.getTextOfLatestToast());
        RecyclerView suggestions = search.findViewById(R.id.rv);
        // Suggestion 1 is expected to be 风景.
        suggestions.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("风景", input.getText().toString());
    }

    @Test
    public void searchListsTheWallpapersOfTheType() throws Exception {
        BiZhiActivity results = search(searchFromHome(), "动漫");
        // Forty wallpapers are expected for 动漫. A type with none must still open BiZhiActivity,
        // with an empty list.
        assertEquals(40, count(results));
        // The title is read through Flow.text's QMUIQQFaceView branch.
        assertTrue(Flow.text(results.findViewById(R.id.topbar)).contains("动漫"));
        assertEquals(0, count(search(searchFromHome(), "无此类型")));
    }

    @Test
    public void aLaterStartKeepsTheSavedDataAndReadsNoCopy() {
        ClssifyModel extra = new ClssifyModel();
        extra.name = "新类";
        extra.parentid = "1";
        extra.save();
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        // Eight is the extra row plus the seven the first start left; a second copy of the bundled
        // data would raise it.
        assertEquals(8, LitePal.findAll(ClssifyModel.class).size());
        // The wallpaper rows must stay at 55 after the second start.
        assertEquals(55, LitePal.findAll(Bizhi.class).size());
    }
}
