/*
 * The setters only store the shape (corner radii, oval flag, border width) and invalidate. onDraw
 * rebuilds the clip path from the current size on every draw, so a resize needs no extra call.
 * With all radii at their default of zero, the image is a plain rectangle.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view clipped to a rounded rectangle with its own radius per corner, or to an oval,
 * with an optional border along the edge.
 */
class SelectableRoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * Four (x, y) pairs in pixels, one per corner, in the order Path.addRoundRect reads them.
     */
    private val radii = FloatArray(8)
    private var oval = false
    private val path = Path()
    private val rect = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
        strokeWidth = 0f
    }

    /** Radii in dp, clockwise from the top-left corner. */
    fun setCornerRadiiDP(leftTop: Float, rightTop: Float, rightBottom: Float, leftBottom: Float) {
        floatArrayOf(leftTop, rightTop, rightBottom, leftBottom).forEachIndexed { i, dp ->
            radii[2 * i] = dp * resources.displayMetrics.density
            // Equal x and y radii make circular corners; for example, 8 dp at density 2 stores 16
            // px in both slots.
            radii[2 * i + 1] = radii[2 * i]
        }
        invalidate()
    }

    fun setBorderWidthDP(width: Float) {
        borderPaint.strokeWidth = width * resources.displayMetrics.density
        invalidate()
    }

    fun setOval(oval: Boolean) {
        this.oval = oval
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        // The oval flag overrides the radii, which stay stored for when the flag is turned off.
        if (oval) path.addOval(rect, Path.Direction.CW) else path.addRoundRect(rect, radii, Path.Direction.CW)
        val saved = canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        // Restoring the canvas before drawing the stroke leaves the border unclipped, so it runs
        // along the path centred on the edge.
        canvas.restoreToCount(saved)
        // A stroke width of zero would draw a hairline in STROKE style, so zero here means no
        // border at all.
        if (borderPaint.strokeWidth > 0f) canvas.drawPath(path, borderPaint)
    }
}
