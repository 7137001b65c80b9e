/*
 * Material button built from a style attribute and a text resource, which then sets its own size,
 * padding, id, text, font, corners and colors. The style attribute is passed to the MaterialButton
 * constructor as its default style and also picks a branch in applyStyle. A style with no branch
 * keeps only the common settings.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.util.dpToPixels
import app.util.ResourceUtils.getColorInt
import app.util.getMediumFont
import com.google.android.material.button.MaterialButton
import ir.mimelin.android.R

open class HSButton(
        context: Context,
        val buttonType: Int, // R.attr.buttonStyleBlue, R.attr.buttonStyleWhiteElevated, ...
        @StringRes val textRes: Int
) : MaterialButton(context, null, buttonType) {

    init {
        // The default is a 36dp height in LinearLayout params; callers can pass their own params
        // to addView, as FlightCell does with a 48dp height.
        this.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, dpToPixels(36))
        applyStyle()
    }

    /**
     * Applies custom styles for the button, colors, font, etc.
     */
    fun applyStyle() {
        val padding = context.resources.getDimensionPixelSize(R.dimen.button_padding)
        setPadding(padding, 0, padding, 0)
        // A new id is generated on every call to applyStyle.
        id = generateViewId()
        // A textRes of 0 leaves the text unset.
        if (textRes != 0) setText(textRes)
        typeface = context.getMediumFont()
        setCornerRadiusResource(R.dimen.button_corner_radius)

        when (buttonType) {

            // Both blue styles share the same background tint and text color.
            R.attr.buttonStyleBlue, R.attr.buttonStyleBlueRounded -> {
                backgroundTintList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ColorStateList.valueOf(getColorInt(context, R.color.button_blue_background))
                } else {
                    ColorStateList.valueOf(getColorInt(context, R.color.button_blue_background))
                }
                setTextColor(getColorInt(context, R.color.button_blue_text))
            }

            R.attr.buttonStyleWhiteElevated -> {
                setRippleColorResource(R.color.white_elevated_ripple)
                setTextColor(getColorInt(context, R.color.white_elevated_text))
                setStrokeColorResource(R.color.white_elevated_stroke)
                // MaterialButton takes the stroke width in pixels, not dp.
                strokeWidth = 5
            }

            R.attr.buttonStyleDarkBackground -> {
                setRippleColorResource(R.color.section_background_dark)
                setTextColor(getColorInt(context, R.color.white))
            }

        }
    }

    /**
     * Sets the background tint color.
     */
    fun setBackColor(@ColorRes color: Int) {
        // Replaces any background tint that applyStyle set.
        backgroundTintList = ColorStateList.valueOf(getColorInt(context, color))
    }

    companion object
}
