/*
 * Draws a fixed 44dp check control by hand: a filled rounded background with a tinted icon inset
 * on top. The setters only change colour and icon fields and invalidate. onDraw reapplies the
 * background colour and the checked or normal tint on every pass. Only a code constructor exists,
 * so the view is built in code rather than inflated from XML.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.util.Logger
import app.util.ResourceUtils
import app.util.ResourceUtils.dpToPixels
import app.util.ResourceUtils.dpToPixelsAsFloat
import app.util.ResourceUtils.getColorInt
import app.util.ResourceUtils.getCompatDrawable
import ir.mimelin.android.R

class CheckView : View {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundRect = RectF()
    private val iconBounds = Rect()

    private var checked = false

    private var icon: Drawable? = null
    @ColorInt
    private var backgroundColor = 0
    @ColorInt
    private var iconNormalColor = 0
    @ColorInt
    private var iconCheckedColor = 0


    constructor(context: Context) : super(context) {
        icon = ResourceUtils.getCompatDrawable(context, R.drawable.ic_check)
        backgroundColor = ResourceUtils.getColorInt(context, R.color.color_eee)
        iconNormalColor = ResourceUtils.getColorInt(context, R.color.color_on_surface_emphasis_high_type)
        iconCheckedColor = ResourceUtils.getColorInt(context, R.color.color_primary)

        icon?.setColorFilter(iconNormalColor, PorterDuff.Mode.SRC_ATOP)
        paint.color = backgroundColor
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas?) {
        Logger.log("CHECK_TEST: 2 $checked")

        paint.color = backgroundColor
        icon?.setColorFilter(if (checked) iconCheckedColor else iconNormalColor, PorterDuff.Mode.SRC_ATOP)
        canvas?.drawRoundRect(backgroundRect,
            dpToPixelsAsFloat(24),
            dpToPixelsAsFloat(24),
            paint)
        canvas?.let {
            icon?.draw(canvas)
        }

    }

    /**
     * Ignores the parent's specs and always measures exactly 44dp each way, which the fixed icon
     * bounds in onSizeChanged rely on.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(dpToPixels(44), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(dpToPixels(44), MeasureSpec.EXACTLY))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        backgroundRect.set(0f, 0f, w.toFloat(), h.toFloat())
        // Insetting 1dp per side leaves a 42dp rect. The 24dp corner radius exceeds half of that,
        // so the drawn shape rounds fully into a circle.
        backgroundRect.inset(dpToPixelsAsFloat(1), dpToPixelsAsFloat(1))
        // Going from 10dp to 34dp gives a 24dp icon box centred in the 44dp view, 10dp from each
        // edge.
        iconBounds.set(dpToPixels(10), dpToPixels(10), dpToPixels(34), dpToPixels(34))
        icon?.bounds = iconBounds
    }

    fun setBgColor(@ColorRes bg: Int) {
        backgroundColor = getColorInt(context, bg)
        invalidate()
    }

    fun setCheck(value: Boolean) {
        this.checked = value
        Logger.log("CHECK_TEST: 2 " + this.checked)

        invalidate()
    }

    fun setIconColors(@ColorRes normalColorRes: Int, @ColorRes checkedColorRes: Int) {
        iconNormalColor = getColorInt(context, normalColorRes)
        iconCheckedColor = getColorInt(context, checkedColorRes)
        invalidate()
    }

    fun setIconDrawable(@DrawableRes iconRes: Int) {
        Logger.log("CHECK_TEST: 3 iconRes=$iconRes")

        // A zero resource id is ignored and the current icon kept.
        if (iconRes == 0) return
        icon = getCompatDrawable(context, iconRes)
        // The new drawable needs the stored bounds to draw in place. Before the first size change
        // these are still empty, and onSizeChanged fills them in later.
        icon?.bounds = iconBounds
        invalidate()
    }

}
