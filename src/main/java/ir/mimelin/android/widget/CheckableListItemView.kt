/*
 * Builds a fixed-height row whose title and checkbox are added in that order and packed against
 * the right edge, with the ripple on the row itself.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import app.ui.widget.LayoutParamsFactory
import app.util.ResourceUtils
import app.util.setSimpleRippleBackground
import ir.mimelin.android.R

/**
 * List row with a title and a checkbox, forced to 48dp height; the caller sets the checked state
 * through isChecked.
 */
class CheckableListItemView(context: Context) : LinearLayout(context) {
    private val titleView: HSTextView
    private val checkBox: AppCompatCheckBox

    init {
        orientation = HORIZONTAL
        setSimpleRippleBackground()


        gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL

        titleView = HSTextView(context, R.font.vazir_light, 14f, R.color.color_on_surface)

        checkBox = AppCompatCheckBox(context)
        // Taps should reach the row rather than the box, so the checkbox itself is not clickable
        // and its state changes only through isChecked.
        checkBox.isClickable = false

        // The title gets 24dp of right margin to separate it from the box. The box keeps 16dp from
        // the row's right edge in a left-to-right layout.
        var lp = LayoutParamsFactory.createLinearParams(LayoutParamsFactory.wrapContent, LayoutParamsFactory.wrapContent)
        lp.rightMargin = ResourceUtils.dpToPixels(24)
        addView(titleView, lp)
        lp = LayoutParamsFactory.createLinearParams(LayoutParamsFactory.wrapContent, LayoutParamsFactory.wrapContent)
        lp.rightMargin = ResourceUtils.dpToPixels(16)
        addView(checkBox, lp)
    }

    var isChecked: Boolean
        get() = checkBox.isChecked
        set(checked) {
            // Skips writing an unchanged value so the checkbox sees no redundant state change.
            if (checked == checkBox.isChecked) return
            checkBox.isChecked = checked
        }

    /**
     * Width follows the parent; only the height is forced.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(ResourceUtils.dpToPixels(48), MeasureSpec.EXACTLY))
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTitle(@StringRes title: Int) {
        setTitle(context.getString(title))
    }
}
