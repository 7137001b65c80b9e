/*
 * init builds the row once, and the plus and minus text views get listener objects that are handed
 * this view. The count is only shown here: setCount writes the number and enables or dims the
 * minus. Plus is never disabled in this class, so any upper bound has to be kept by whatever
 * handles onCountIncremented.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.util.dpToPixels
import app.util.getColorInt
import app.util.getCompatDrawable
import app.widget.listeners.PassengerCountDecrementListener
import app.widget.listeners.PassengerCountIncrementListener
import ir.mimelin.android.R

/**
 * One passenger type of the flight search: icon, title and age range on the right, and the count
 * between a plus and a minus on the left. The buttons only report to the listener, which keeps
 * the count and sets it back with setCount.
 */
class PassengerCountView(context: Context) : LinearLayout(context) {

    /**
     * Stays null until setOnButtonClickListener or a direct assignment sets it.
     */
    var listener: OnButtonClickListener? = null

    private val iconView = ImageView(context)
    private val titleView = HSTextView(context, R.font.medium, 14f, R.color.textPrimary)
    private val subTitleView = HSTextView(context, R.font.regular, 12f, R.color.textSecondary)
    private val countView = HSTextView(context, R.font.medium, 16f, R.color.textPrimary)
    private val plusView = HSTextView(context, R.font.medium, 22f, R.color.colorPrimary)
    private val minusView = HSTextView(context, R.font.medium, 22f, R.color.colorPrimary)

    interface OnButtonClickListener {
        fun onCountIncremented()
        fun onCountDecremented()
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = dpToPixels(8)
        setPadding(padding, padding, padding, padding)
        // Tints whichever icon setValues sets later in the secondary text colour.
        iconView.setColorFilter(context.getColorInt(R.color.textSecondary))
        plusView.text = "+"
        minusView.text = "\u2212"
        listOf(plusView, countView, minusView).forEach { it.gravity = Gravity.CENTER }
        plusView.setOnClickListener(PassengerCountIncrementListener(this))
        minusView.setOnClickListener(PassengerCountDecrementListener(this))
        val titles = VerticalLinearLayout(context).apply {
            // Right-aligned so the title and age range sit against the icon.
            gravity = Gravity.RIGHT
            addView(titleView)
            addView(subTitleView)
        }
        val button = dpToPixels(40)
        // In a left-to-right layout the children run minus, count, plus, titles, icon. The titles
        // take the leftover width through weight 1, which pushes the counter group to one edge and
        // the icon to the other.
        addView(minusView, LayoutParams(button, button))
        addView(countView, LayoutParams(button, LayoutParams.WRAP_CONTENT))
        addView(plusView, LayoutParams(button, button))
        addView(titles, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { rightMargin = padding })
        addView(iconView, LayoutParams(dpToPixels(24), dpToPixels(24)))
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        this.listener = listener
    }

    fun setValues(title: String?, subTitle: String?, @DrawableRes icon: Int) {
        titleView.text = title
        subTitleView.text = subTitle
        iconView.setImageDrawable(context.getCompatDrawable(icon))
    }

    /** The minus is dimmed and off while the count is at min. */
    fun setCount(count: Int, min: Int = 0) {
        countView.text = count.toString()
        // With min 1, a count of 1 disables the minus and draws it at 0.3 alpha, while a count of
        // 2 enables it. A count below min is also disabled.
        minusView.isEnabled = count > min
        minusView.alpha = if (count > min) 1f else 0.3f
    }
}
