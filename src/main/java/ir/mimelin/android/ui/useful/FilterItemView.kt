/*
 * Builds a clickable row in code: a right-aligned column with a bold title over a smaller, faded
 * subtitle, followed by a small square logo. setValues fills all three from resources and can
 * recolor them with one shared color. setValue only replaces the subtitle text.
 */
package ir.mimelin.android.ui.useful

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ir.mimelin.android.R
import app.ui.widget.LayoutParamsFactory
import app.util.FontUtils
import app.util.dpToPixels
import app.util.ResourceUtils.getColorInt
import app.util.ResourceUtils.getCompatDrawable
import app.util.setSimpleRippleBackground

class FilterItemView(context: Context) : LinearLayout(context) {

    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private val logoView = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL

        // If the ripple background throws, the exception is swallowed and isClickable stays unset,
        // so the row is still built.
        try {
            setSimpleRippleBackground()
            isClickable = true
        } catch (e: Exception) {
        }

        titleView.apply {
            setTextColor(getColorInt(context, R.color.colorText))
            typeface = FontUtils.getBoldFont(context)
            gravity = Gravity.RIGHT
            textSize = 13f
        }

        subtitleView.apply {
            setTextColor(getColorInt(context, R.color.colorSubtitle))
            alpha = 0.8f
            typeface = FontUtils.getRegularFont(context)
            gravity = Gravity.RIGHT
            textSize = 10f
        }

        logoView.apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        // The text column is wrap-content wide and match-parent tall, so its center-vertical
        // gravity keeps both lines centered in the row's height.
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(subtitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.wrapContent, LayoutParamsFactory.matchParent))

        val dimenSmall = 6

        // The logo gets 24 for both sizes from the factory and an 8dp gap on its left that
        // separates it from the text column.
        addView(logoView, LayoutParamsFactory.createLinearParams(dimenSmall * 4, dimenSmall * 4, Gravity.RIGHT or Gravity.CENTER_VERTICAL).apply {
            leftMargin = dpToPixels(dimenSmall + 2)
        })
    }

    fun setValue(subtitle: String?) {
        // Null becomes empty text, and visibility is left as it is.
        subtitleView.text = subtitle ?: ""
    }

    fun setValues(@StringRes titleRes: Int, subtitle: String, @DrawableRes logoRes: Int,
                  @ColorRes color: Int = 0) {
        titleView.text = context.getString(titleRes)
        subtitleView.text = subtitle
        // An empty subtitle is made GONE so the text column reserves no space for it.
        if (subtitle == "")
            subtitleView.visibility = View.GONE
        // color 0 means no override, so the title and logo tint use colorText and the subtitle
        // uses colorSubtitle. Any other color resource is applied to all three.
        titleView.setTextColor(getColorInt(context, if (color == 0) R.color.colorText else color))
        subtitleView.setTextColor(getColorInt(context, if (color == 0) R.color.colorSubtitle else color))

        logoView.setImageDrawable(getCompatDrawable(context, logoRes))
        logoView.setColorFilter(getColorInt(context, if (color == 0) R.color.colorText else color))
    }
}
