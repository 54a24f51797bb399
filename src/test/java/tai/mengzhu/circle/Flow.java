/*
 * Drives the app through Robolectric as a user would. launch starts whatever activity the manifest
 * names as launcher. main passes the slider check on it and returns the LauncherActivity that
 * opens. next builds the activity recorded as started. Each click or slide ends by draining the
 * main looper, so posted work has run before a test reads views. The font server sits in one
 * static field shared by every test in the JVM: a second start is ignored while it runs, and a
 * stop clears the field so the next start builds a fresh one.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.xzobyv.zchbsek.xzmmhki.R;

import com.sun.net.httpserver.HttpServer;

import fontserver.FontServer;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.activty.LauncherActivity;
import tai.mengzhu.circle.view.SlideImageView;

/** Test helper: walks the app from its start as a person would. */
final class Flow {
    /**
     * Null whenever no server is running; tests that never stop it leave it in place for later
     * tests.
     */
    private static HttpServer fontServer;

    /** Starts the font server stand-in, once. */
    static void startFontServer() throws IOException {
        if (fontServer == null) {
            // Port 8765 is fixed, so the null check keeps a second bind from being tried while one
            // server holds it.
            fontServer = FontServer.start(8765, new File("target/font-server"));
        }
    }

    static void stopFontServer() {
        fontServer.stop(0);
        fontServer = null;
    }

    /** The launcher activity of the manifest, started. */
    static Activity launch() throws ClassNotFoundException {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the manifest's launch intent, so tests follow whatever the
        // manifest declares rather than a class named here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create through resume and makes the window visible, so views are laid out
        // before callers look them up.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Drags the slider to the fraction and lifts. */
    static void slide(Activity verify, double fraction) {
        SeekBar seekBar = verify.findViewById(R.id.seekBar1);
        // The fraction is scaled to 0..10000 and truncated: 0.05 gives 500.
        seekBar.setProgress((int) (fraction * 10000));
        // Maps the fraction onto the track between the paddings: with width 1000 and paddings of
        // 20 each, 0.5 gives 20 + 0.5 × 960 = 500.
        float x = seekBar.getPaddingLeft() + (float) fraction * (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight());
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 0, 0));
        idle();
    }

    /** Passes the slide verification and gives the main screen. */
    static LauncherActivity main() throws ClassNotFoundException {
        Activity verify = launch();
        SlideImageView image = verify.findViewById(R.id.slideimga);
        double fraction = 0;
        // isMatch is tested before each step and after the increment, so a match found after
        // setMove(0.37) leaves fraction near 0.38 (a floating-point sum of steps). If nothing
        // matches, the loop stops just past 1.
        for (; fraction <= 1 && !image.isMatch(0.02); fraction += 0.01) {
            image.setMove(fraction);
        }
        // Subtracting 0.01 undoes that last increment.
        slide(verify, fraction - 0.01);
        return next(LauncherActivity.class);
    }

    /** The activity that was started last, of the expected class, started in its turn. */
    static <T extends Activity> T next(Class<T> expected) {
        idle();
        // The intent is taken out of the shadow's record, so a later call won't return it again.
        // If nothing was started, the null makes getComponent() throw.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for ten seconds at the most. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Wall-clock time bounds the wait, so work on other threads, such as requests to the font
        // server, gets real time to finish between drains.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            SystemClock.sleep(20);
        }
        // Returns without failing after ten seconds; the assertion that follows is what reports a
        // timeout.
        idle();
    }

    /** Clicks the view under root that shows the text. */
    static boolean clickText(View root, String text) {
        // Matching is on the whole text. performClick returns false for a view with no click
        // listener, so such a match counts as not found and the search goes on with its siblings.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root.performClick();
        }
        // Depth-first in child order. A root that isn't a ViewGroup ends the loop at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The text of every TextView and title under the view. */
    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Needed because the TextView branch doesn't catch this view; WallpaperTest reads the top
        // bar title through it.
        if (view instanceof QMUIQQFaceView) {
            return ((QMUIQQFaceView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Every child's text is followed by one space, and nested groups add their own. Two
            // TextViews "a" and "b" in one group give "a b ", so callers collapse whitespace and
            // trim before comparing.
            text.append(text(((ViewGroup) view).getChildAt(i))).append(' ');
        }
        return text.toString();
    }
}
