/*
 * A centred tile built once in init with a 48dp square icon above the name. The name's top margin
 * equals the padding. setValues replaces both together, and null for either clears that view.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.ImageView
import app.util.dpToPixels
import ir.mimelin.android.R

/**
 * One insurance type of the list: its icon with the name below.
 */
class InsuranceTypeView(context: Context) : VerticalLinearLayout(context) {

    private val iconView = ImageView(context)
    private val nameView = HSTextView(context, R.font.medium, 13f, R.color.textPrimary)

    init {
        gravity = Gravity.CENTER
        val padding = dpToPixels(8)
        setPadding(padding, padding, padding, padding)
        nameView.gravity = Gravity.CENTER
        addView(iconView, LayoutParams(dpToPixels(48), dpToPixels(48)))
        addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = padding })
    }

    fun setValues(name: String?, icon: Drawable?) {
        nameView.text = name
        iconView.setImageDrawable(icon)
    }
}
