/*
 * Robolectric tests of the doodle board. Each test reaches DoodleActivity, sends touch events that
 * draw one level stroke, renders the board into a bitmap and measures the stroke by counting
 * pixels of one colour in a single column. The tests check the width each mode gives, that a
 * colour picked in the dialog reaches the next stroke, and that the picker still closes after the
 * activity is recreated.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.xzobyv.zchbsek.xzmmhki.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tai.mengzhu.circle.activty.DoodleActivity;
import tai.mengzhu.circle.activty.LauncherActivity;

@RunWith(RobolectricTestRunner.class)
public class DoodleTest {
    /**
     * button is the view id tapped after the palettes tab; for example, R.id.doodle_mode1 is
     * expected to give a 12-pixel stroke.
     */
    private static DoodleActivity doodle(int button) throws Exception {
        LauncherActivity main = Flow.main();
        Flow.click(main, R.id.tab_color);
        Flow.click(main, button);
        return Flow.next(DoodleActivity.class);
    }

    /** Draws a level stroke and gives the column of the board across its middle. */
    private static int[] stroke(DoodleActivity doodle) {
        View board = ((ViewGroup) doodle.findViewById(R.id.board)).getChildAt(0);
        // Down at (20,100) only sets the start point. The move to (200,100) draws the segment that
        // column 110 crosses halfway.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 100, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, 100, 0));
        Bitmap shown = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(shown));
        int[] column = new int[board.getHeight()];
        // Stride 1 and width 1 read one pixel per row at x 110, from top to bottom, so the array
        // index is the row.
        shown.getPixels(column, 0, 1, 110, 0, 1, column.length);
        return column;
    }

    private static int width(int[] column, int colour) {
        int width = 0;
        for (int pixel : column) {
            // Only exact matches count, so the result is the number of rows painted in exactly
            // that colour.
            width += pixel == colour ? 1 : 0;
        }
        return width;
    }

    @Test
    public void eachModeDrawsStrokesOfItsWidthInThePenColour() throws Exception {
        // The expected counts are DoodleActivity's WIDTHS: 4, 12 and 24 pixels.
        assertEquals(4, width(stroke(doodle(R.id.doodle_mode0)), Color.BLACK));
        assertEquals(12, width(stroke(doodle(R.id.doodle_mode1)), Color.BLACK));
        assertEquals(24, width(stroke(doodle(R.id.doodle_mode2)), Color.BLACK));
    }

    @Test
    public void aColourPickedInTheDialogIsUsedByTheNextStroke() throws Exception {
        DoodleActivity doodle = doodle(R.id.doodle_mode2);
        Flow.click(doodle, R.id.pen_color);
        DialogFragment dialog = (DialogFragment) doodle.getSupportFragmentManager().getFragments().get(0);
        ((ColorPicker) dialog.requireView().findViewById(R.id.dialog_color_picker_colorPicker)).setColor(Color.RED);
        dialog.requireView().findViewById(R.id.dialog_color_picker_sure).performClick();
        Flow.idle();
        // The dialog may be gone or only hidden, and either passes.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
        int[] column = stroke(doodle);
        // Row 100 is the stroke's centre line, so this pixel is the colour actually drawn. It must
        // be mostly red, and it then serves as the exact colour to count.
        int red = column[100];
        assertTrue(Integer.toHexString(red), Color.red(red) > 200 && Color.green(red) < 60 && Color.blue(red) < 60);
        assertEquals(24, width(column, red));
    }

    @Test
    public void sureInTheDialogRestoredAfterRotationClosesIt() {
        // Built without extras, so the mode defaults to 0. recreate destroys and rebuilds the
        // activity as a rotation would, and the restored dialog is then its first fragment.
        ActivityController<DoodleActivity> controller = Robolectric.buildActivity(DoodleActivity.class).setup();
        Flow.click(controller.get(), R.id.pen_color);
        DoodleActivity doodle = controller.recreate().get();
        DialogFragment dialog = (DialogFragment) doodle.getSupportFragmentManager().getFragments().get(0);
        dialog.requireView().findViewById(R.id.dialog_color_picker_sure).performClick();
        Flow.idle();
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }
}
