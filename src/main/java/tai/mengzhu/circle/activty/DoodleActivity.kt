/*
 * A finger-drawing board. Every touch step draws a line segment onto a white offscreen bitmap, and
 * the view only copies that bitmap to the screen. The stroke width comes from the mode extra and
 * the colour from the picker dialog. Both are written into one shared Paint, so a change affects
 * only segments drawn afterwards.
 */
package tai.mengzhu.circle.activty

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.xzobyv.zchbsek.xzmmhki.R
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.view.ColorPickerDialog

/** A blank board the finger draws on in the pen colour; the mode, 0 to 2, sets the stroke from thin to thick. */
class DoodleActivity : AdActivity() {

    /**
     * Round caps end each segment in a half circle, so consecutive short segments join without
     * gaps.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.BLACK
    }

    override fun getLayoutId(): Int = R.layout.activity_doodle

    override fun initView() {
        // The mode indexes WIDTHS directly: the default 0 gives 4 pixels, and 2 gives 24.
        paint.strokeWidth = WIDTHS[intent.getIntExtra("mode", 0)]
        findViewById<FrameLayout>(R.id.board).addView(BoardView(this))
        findViewById<View>(R.id.pen_color).setOnClickListener {
            // The picker opens on the current pen colour, and its listener writes the chosen
            // colour into the shared paint.
            ColorPickerDialog().setInitialColor(paint.color)
                .setListener { color -> paint.color = color }
                .show(supportFragmentManager, null)
        }
    }

    private inner class BoardView(context: Context) : View(context) {
        private var board: Bitmap? = null
        private var lastX = 0f
        private var lastY = 0f

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            // Each new size starts a fresh white bitmap, so strokes drawn before a size change are
            // not kept.
            board = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            // ACTION_DOWN only records the start point. Every later event, including the final
            // ACTION_UP, draws from the previous point to this one. For example, down at (20,100)
            // then a move to (200,100) draws one level line.
            if (event.action != MotionEvent.ACTION_DOWN) {
                Canvas(board!!).drawLine(lastX, lastY, event.x, event.y, paint)
                invalidate()
            }
            lastX = event.x
            lastY = event.y
            return true
        }

        override fun onDraw(canvas: Canvas) {
            board?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        }
    }

    companion object {
        private val WIDTHS = floatArrayOf(4f, 12f, 24f)

        fun start(context: Context, mode: Int) {
            context.startActivity(Intent(context, DoodleActivity::class.java).putExtra("mode", mode))
        }
    }
}
