/*
 * Builds the whole view tree once in the constructor: a horizontal row with a weighted text column
 * and a fixed-size check icon, then a divider under the row. A list reuses a cell by calling
 * setValues for each item. setValues only swaps texts and visibilities and never adds or removes
 * views.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.dpToPixels
import app.util.getColorInt
import app.util.getCompatDrawable
import ir.mimelin.android.R

/**
 * A row of a choice list: title over subtitle, a check mark when selected and an optional divider
 * below. isRtl lays the row out right to left.
 */
class SelectableItemCell(context: Context, isRtl: Boolean) : VerticalLinearLayout(context) {

    private val titleView = HSTextView(context, R.font.medium, 14f, R.color.textPrimary)
    private val subtitleView = HSTextView(context, R.font.regular, 12f, R.color.textSecondary)
    private val checkView = ImageView(context)
    private val divider = View(context)

    init {
        // Takes the parent's full width so the weighted text column and the check icon share the
        // whole row.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutDirection = if (isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        val padding = dpToPixels(16)
        checkView.setImageDrawable(context.getCompatDrawable(R.drawable.ic_check))
        checkView.setColorFilter(context.getColorInt(R.color.colorPrimary))
        divider.setBackgroundColor(context.getColorInt(R.color.divider))
        val texts = VerticalLinearLayout(context).apply {
            addView(titleView)
            addView(subtitleView)
        }
        val row = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, dpToPixels(12), padding, dpToPixels(12))
            // A width of 0 with weight 1 gives the text column all the width left after the 24 dp
            // check and the 16 dp paddings, so long titles wrap before reaching the icon.
            addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(checkView, LayoutParams(dpToPixels(24), dpToPixels(24)))
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The divider is 1 pixel high, not 1 dp, so it stays a hairline on every density.
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, 1))
    }

    /**
     * Takes the subtitle before the title; both are String?, so swapped arguments still compile.
     */
    fun setValues(subtitle: String?, title: String?, showDivider: Boolean, selected: Boolean) {
        titleView.text = title
        subtitleView.text = subtitle
        // A null or empty subtitle is GONE, so a title-only row shrinks instead of keeping a blank
        // line.
        subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        divider.visibility = if (showDivider) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the icon's 24 dp slot, so the text column is equally
        // wide in selected and unselected rows.
        checkView.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        // Also sets the view's selected state, which a ViewGroup passes down to its children for
        // state-dependent drawables.
        isSelected = selected
    }
}
