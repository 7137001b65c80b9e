/*
 * A fixed-size discount badge drawn on a canvas: a filled shape with the percentage text centered
 * in it. onMeasure sets the badge rectangle used by onDraw, so drawing depends on measure having
 * run first. setCount updates the text and asks for a redraw.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.view.View
import androidx.annotation.ColorInt
import app.util.FontUtils
import app.util.ResourceUtils
import ir.mimelin.android.R

class DiscountView @JvmOverloads constructor(context: Context) : View(context) {

    private val tag = "DiscountView"
    private var text: String = ""
    private val radius = ResourceUtils.dpToPixelsAsFloat(18)

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val badgeRect = RectF()
    private val boundsRect = RectF()
    private val clipPath = Path()
    private val outlinePath = Path()

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    @ColorInt
    private val textColor = ResourceUtils.getCompatColor(context, R.color.colorOnPrimary)
    @ColorInt
    private val backgroundColor = ResourceUtils.getCompatColor(context, R.color.colorDiscountBackground)

    init {
        backgroundPaint.color = backgroundColor
        backgroundPaint.style = Paint.Style.FILL
        textPaint.textSize = ResourceUtils.dpToPixelsAsFloat(12)
        textPaint.color = textColor
        textPaint.typeface = FontUtils.getBoldFont(context)
        textPaint.textAlign = Paint.Align.CENTER
        strokePaint.color = backgroundColor
        strokePaint.alpha = 180
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = ResourceUtils.dpToPixelsAsFloat(3)
    }

    /**
     * Set the amount of discount display
     *
     * @param discountAmount amount of discount
     */
    fun setCount(discountAmount: Int) {
        // Builds the percent sign followed by the number, formatted with the default locale; for
        // example, 25 becomes "%25".
        text = "%" + String.format("%d", discountAmount)
        invalidate()
    }


    override fun onDraw(canvas: Canvas?) {

        clipPath.reset()
        outlinePath.reset()

        // Path radii come as x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so the top stays square and only the bottom corners are rounded with the 18 dp
        // radius.
        val radii = floatArrayOf(
            0f, 0f,
            0f, 0f,
            radius, radius,
            radius, radius
        )

        clipPath.addRoundRect(badgeRect, radii, Path.Direction.CW)

        canvas?.drawPath(clipPath, backgroundPaint)

        // Ascent is negative, so subtracting half of descent plus ascent centers the glyph box;
        // with ascent -11 and descent 3, the baseline sits 4 px below centerY.
        val textY = badgeRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas?.drawText(text, badgeRect.centerX(), textY, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's specs are ignored: the view is always exactly 42 by 44 dp, and the badge
        // spans 3 to 39 dp across and 0 to 40 dp down inside it.
        super.onMeasure(MeasureSpec.makeMeasureSpec(ResourceUtils.dpToPixels(42), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(ResourceUtils.dpToPixels(44), MeasureSpec.EXACTLY))
        badgeRect.set(ResourceUtils.dpToPixelsAsFloat(3),
                0f,
                ResourceUtils.dpToPixelsAsFloat(39),
                ResourceUtils.dpToPixelsAsFloat(40)
        )
        boundsRect.set(0f,
                0f,
                ResourceUtils.dpToPixelsAsFloat(42),
                ResourceUtils.dpToPixelsAsFloat(44)
        )
    }

}
