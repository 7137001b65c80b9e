/*
 * Builds the row in code: a horizontal layout at least 56dp high, whose text column takes all the
 * width left by the fixed 24dp icon, with a margin between the two. Each setter changes one child,
 * and at most one text watcher is attached to the subtitle at a time.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import app.util.dpToPixels
import ir.mimelin.android.R

/**
 * A row of the phone-number suggestions: icon on the right, title over subtitle beside it. The
 * text watcher formats the subtitle, which holds the number.
 */
class AutoCompletePhoneListItemView(context: Context) : LinearLayout(context) {

    private val iconView = ImageView(context)
    private val titleView = HSTextView(context, R.font.regular, 14f, R.color.textPrimary)
    private val subTitleView = HSTextView(context, R.font.regular, 13f, R.color.textSecondary)
    private var textWatcher: TextWatcher? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = dpToPixels(56)
        val padding = dpToPixels(16)
        setPadding(padding, dpToPixels(8), padding, dpToPixels(8))
        val texts = VerticalLinearLayout(context).apply {
            gravity = Gravity.RIGHT
            addView(titleView)
            addView(subTitleView)
        }
        // Width 0 with weight 1 gives the column all the remaining space, and rightMargin keeps it
        // a padding's width away from the icon.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { rightMargin = padding })
        addView(iconView, LayoutParams(dpToPixels(24), dpToPixels(24)))
    }

    fun setTitle(title: String?) {
        titleView.text = title
        // Only null hides the line; an empty string leaves a blank line showing.
        titleView.visibility = if (title == null) View.GONE else View.VISIBLE
    }

    fun setSubTitle(subTitle: String?) {
        subTitleView.text = subTitle
        subTitleView.visibility = if (subTitle == null) View.GONE else View.VISIBLE
    }

    fun setIcon(icon: Drawable?) = iconView.setImageDrawable(icon)

    /** null shows the icon in its own colours. */
    fun setIconColor(@ColorInt color: Int?) {
        // setColorFilter with a plain colour uses SRC_ATOP, so every visible pixel of the icon
        // takes this colour.
        if (color == null) iconView.clearColorFilter() else iconView.setColorFilter(color)
    }

    fun setTitleColor(@ColorInt color: Int) = titleView.setTextColor(color)

    fun setTitleTypeFace(typeface: Typeface?) {
        titleView.typeface = typeface
    }

    /** Replaces the watcher set before, so a recycled row never runs one twice. */
    fun setTextWatcher(watcher: TextWatcher) {
        textWatcher?.let { subTitleView.removeTextChangedListener(it) }
        textWatcher = watcher
        subTitleView.addTextChangedListener(watcher)
    }
}
