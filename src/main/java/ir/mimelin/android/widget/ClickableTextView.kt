/*
 * A single-line, right-aligned text field look-alike. It paints an underline across the bottom and
 * a tinted logo at the right end, then lets the text view draw its text over them. The underline's
 * colour and thickness encode one of three states. setNormalMode, setSelectedMode and setErrorMode
 * switch between them; each only changes strokePaint and redraws.
 */
package ir.mimelin.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.util.FontUtils.getRegularFont
import app.util.ResourceUtils.dpToPixels
import app.util.ResourceUtils.dpToPixelsAsFloat
import app.util.ResourceUtils.getColorInt
import app.util.ResourceUtils.getCompatDrawable
import app.util.setSimpleRippleBackground
import ir.mimelin.android.R
import org.jetbrains.anko.hintTextColor
import app.util.ViewExtensions.setSimpleRippleBackground

@SuppressLint("ViewConstructor")
class ClickableTextView(
    context: Context,
    @DrawableRes logoRes: Int,
    @ColorRes iconColor: Int,
) : HSTextView(context, 0, 16f, R.color.color_on_surface) {
    private val logo: Drawable?
    private val strokePaint: Paint
    private val bounds = RectF()
    @ColorInt
    private val selectedColor: Int
    @ColorInt
    private val normalColor: Int
    @ColorInt
    private val errorColor: Int

    init {
        logo = getCompatDrawable(context, logoRes)
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.style = Paint.Style.STROKE
        selectedColor = getColorInt(context, R.color.color_primary)
        errorColor = getColorInt(context, R.color.color_red)
        normalColor = getColorInt(context, R.color.color_hint_type)
        strokePaint.color = normalColor
        strokePaint.strokeWidth = dpToPixelsAsFloat(1)
        // The 48dp right padding keeps text clear of the 24dp logo placed at the right edge in
        // onSizeChanged.
        setPadding(dpToPixels(8), dpToPixels(8), dpToPixels(48), dpToPixels(8))
        typeface = getRegularFont(context)
        setTextColor(getColorInt(context, R.color.color_on_surface))
        hintTextColor = getColorInt(context, R.color.color_hint)

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        maxLines = 1
        setSimpleRippleBackground()

        // An iconColor of 0 falls back to the default charge-icon tint.
        logo?.setColorFilter(getColorInt(context,
            if (iconColor == 0) R.color.color_charge_icon_tint else iconColor),
            PorterDuff.Mode.SRC_ATOP)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.let {
            // The line sits 1dp above the bottom edge. A 2dp stroke in selected or error mode is
            // centred there, so it reaches the very bottom.
            canvas.drawLine(0f,
                measuredHeight - dpToPixelsAsFloat(1),
                measuredWidth.toFloat(),
                measuredHeight - dpToPixelsAsFloat(1),
                strokePaint)
            logo?.draw(canvas)
        }

        // Calling super last draws the text above the underline and logo.
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The logo occupies the rightmost 24dp, vertically from 12dp to 36dp, whatever the view's
        // height.
        logo?.setBounds(w - dpToPixels(24), dpToPixels(12), w, dpToPixels(36))
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        invalidate()
    }

    fun setErrorMode() {
        strokePaint.color = errorColor
        strokePaint.strokeWidth = dpToPixelsAsFloat(2)
        invalidate()
    }

    /**
     * Normal mode restores the 1dp hint-coloured line set at construction.
     */
    fun setNormalMode() {
        strokePaint.color = normalColor
        strokePaint.strokeWidth = dpToPixelsAsFloat(1)
        invalidate()
    }

    fun setSelectedMode() {
        strokePaint.color = selectedColor
        strokePaint.strokeWidth = dpToPixelsAsFloat(2)
        invalidate()
    }
}
