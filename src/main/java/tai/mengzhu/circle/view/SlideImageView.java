/*
 * A slide-puzzle picture. onDraw stretches the bitmap over the whole view, darkens a square gap
 * and draws the matching square of the bitmap at the slider's place. setMove moves that square,
 * and isMatch compares its place with the gap's.
 */
package tai.mengzhu.circle.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Random;

/**
 * Shows the picture with a gap cut at a place of its choosing, and the cut piece at the slider's
 * place. Places are fractions of the way the piece can travel, 0 at the left to 1 at the right.
 */
public class SlideImageView extends AppCompatImageView {
    /**
     * The square's side is a fifth of the view's width.
     */
    private static final float PIECE = 0.2f;
    /**
     * The gap is chosen once per view, between 0.4 and 0.9 of the way. reset moves the piece back
     * but keeps the same gap.
     */
    private final float gap = 0.4f + new Random().nextFloat() * 0.5f;
    private final Paint gapPaint = new Paint();
    private Bitmap bitmap;
    private double move;

    public SlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gapPaint.setColor(Color.argb(160, 0, 0, 0));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The bitmap is kept for onDraw, which draws everything itself without calling super.
        bitmap = bm;
        invalidate();
    }

    /** Moves the piece to the fraction, 0 to 1, of its way. */
    public void setMove(double fraction) {
        move = fraction;
        invalidate();
    }

    /** Whether the piece lies within the tolerance, a fraction of its way, of the gap. */
    public boolean isMatch(double tolerance) {
        return Math.abs(move - gap) <= tolerance;
    }

    public void reset() {
        setMove(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        int size = (int) (width * PIECE);
        int top = (height - size) / 2;
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), null);
        int gapLeft = (int) (gap * (width - size));
        canvas.drawRect(gapLeft, top, gapLeft + size, top + size, gapPaint);
        float scaleX = (float) bitmap.getWidth() / width;
        float scaleY = (float) bitmap.getHeight() / height;
        // The source square is scaled from view pixels to bitmap pixels. A 500x300 view over a
        // 1000x600 bitmap gives scale 2, so a gap at (240,100) with side 100 takes bitmap
        // (480,200)-(680,400).
        Rect piece = new Rect((int) (gapLeft * scaleX), (int) (top * scaleY),
                (int) ((gapLeft + size) * scaleX), (int) ((top + size) * scaleY));
        // In that view the way is 400 pixels, so move 0.5 puts the piece at 200. Against gap 0.6,
        // isMatch(0.05) fails because 0.1 > 0.05.
        int pieceLeft = (int) (move * (width - size));
        canvas.drawBitmap(bitmap, piece, new Rect(pieceLeft, top, pieceLeft + size, top + size), null);
    }
}
