/*
 * Checks the entry flow and the main screen. The manifest's launcher should be VerifyActivity with
 * its slider puzzle. A slide onto the gap opens LauncherActivity with HomeFragment in its
 * container, while a slide elsewhere shows 验证失败, resets and starts nothing. The three tabs each
 * show their fragment. The report screen refuses an empty submission and finishes once content is
 * entered.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.xzobyv.zchbsek.xzmmhki.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.activty.LauncherActivity;
import tai.mengzhu.circle.activty.PortActivity;
import tai.mengzhu.circle.activty.VerifyActivity;
import tai.mengzhu.circle.fragment.HomeFragment;
import tai.mengzhu.circle.fragment.Tab2Fragment;
import tai.mengzhu.circle.fragment.Tab3Fragment;
import tai.mengzhu.circle.view.SlideImageView;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void launcherActivityStartsFromTheManifestWithItsLayout() throws Exception {
        Activity launcher = Flow.launch();
        // Because Flow.launch follows the manifest, this pins the launcher to VerifyActivity.
        assertEquals(VerifyActivity.class, launcher.getClass());
        assertTrue(launcher.findViewById(R.id.slideimga) instanceof SlideImageView);
    }

    @Test
    public void verificationOntoTheGapOpensTheMainScreen() throws Exception {
        LauncherActivity main = Flow.main();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    @Test
    public void verificationElsewhereFailsAndResets() throws Exception {
        Activity verify = Flow.launch();
        // The test relies on 0.05 not being over the gap; Flow.main finds the real position with
        // isMatch instead.
        Flow.slide(verify, 0.05);
        assertEquals("验证失败", ((TextView) verify.findViewById(R.id.resultText)).getText().toString());
        // The seek bar must return to 0, so the next try starts from the left.
        assertEquals(0, ((SeekBar) verify.findViewById(R.id.seekBar1)).getProgress());
        // Null means no activity start was recorded after the failed slide.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        LauncherActivity main = Flow.main();
        // Starting on the colour tab rather than home makes each click switch away from a fragment
        // that is showing.
        Flow.click(main, R.id.tab_color);
        assertTrue(visibleTab(main) instanceof Tab2Fragment);
        Flow.click(main, R.id.tab_font);
        assertTrue(visibleTab(main) instanceof Tab3Fragment);
        Flow.click(main, R.id.tab_home);
        assertTrue(visibleTab(main) instanceof HomeFragment);
    }

    private static Object visibleTab(LauncherActivity main) {
        // Takes the first fragment the manager reports visible; get() throws if none is.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f.isVisible()).findFirst().get();
    }

    @Test
    public void reportNeedsContentThenCloses() throws Exception {
        Flow.click(Flow.main(), R.id.report);
        PortActivity port = Flow.next(PortActivity.class);
        Flow.click(port, R.id.btnSubmit);
        // The prompt comes as a dialog, and the activity must keep running.
        assertTrue(Flow.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请填写举报内容"));
        assertFalse(port.isFinishing());
        ((EditText) port.findViewById(R.id.etContent)).setText("内容");
        Flow.click(port, R.id.btnSubmit);
        // isFinishing shows finish() was called; Robolectric doesn't destroy the activity by
        // itself.
        assertTrue(port.isFinishing());
    }
}
