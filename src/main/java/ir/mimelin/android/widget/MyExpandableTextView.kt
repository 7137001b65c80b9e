/*
 * A text view that cuts long text to a character limit and appends app_linkViewAll as a clickable
 * link, or shows the full text followed by app_linkViewLess when expanded is true. refreshText
 * builds the displayed string with the link text wrapped in linkLabel markers and takes the span
 * range from the marker positions. It then replaces each marker with a space and attaches a
 * MyExpandableTextSpan, which LinkMovementMethod makes respond to taps. Setting expanded does not
 * redraw by itself, so refreshText has to be called afterwards.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import app.util.ResourceUtils.getColorInt
import app.widget.listeners.MyExpandableTextSpan
import ir.mimelin.android.R

class MyExpandableTextView : AppCompatTextView {

    @get:ColorInt
    var linkColor: Int = 0
        private set
    private lateinit var linkLabel: String
    private var mainText = ""
    var spanStart: Int = 0
    var spanEnd: Int = 0
    private lateinit var displayText: String
    private var spanClickListener: OnSpanClickListener? = null
    private val gravity: Int

    var expanded = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The styled attributes supply the initial text, the link colour (colorPrimary by default)
        // and an optional gravity, which is -1 when absent.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyExpandableTextView, defStyleAttr, 0)
        mainText = typedArray.getString(R.styleable.MyExpandableTextView_collapsedText) ?: ""
        linkColor = typedArray.getColor(R.styleable.MyExpandableTextView_linkColor, getColorInt(context, R.color.colorPrimary))
        gravity = typedArray.getInt(R.styleable.MyExpandableTextView_android_gravity, -1)

        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = getColorInt(context, R.color.colorPrimary)

        linkLabel = resources.getString(R.string.app_linkViewMore)

        typedArray.recycle()
        refreshText()
    }

    fun setOnSpanClickListener(onSpanClickListener: OnSpanClickListener) {
        this.spanClickListener = onSpanClickListener
    }

    fun setMainText(mainText: String) {
        this.mainText = mainText
        refreshText()
    }

    fun refreshText() {
        // Empty text returns early and leaves the text and span already shown unchanged.
        if (mainText == "") {
            return
        }
        // The newline-free result is written back to mainText, so later refreshes work on the
        // stripped text.
        mainText = mainText.replace(Regex("\n"), "")
        // Text of 70 characters or fewer is shown as is, without markers, so indexOf returns -1
        // and no span is set. Collapsed text of 100 characters keeps its first 70, so the first
        // marker lands at index 70 and spanStart is 70.
        displayText = if (mainText.length > maxLength) {
            if (expanded) {
                mainText + String.format("%s%s%s", linkLabel, resources.getString(R.string.app_linkViewLess), linkLabel)
            } else {
                (mainText.substring(0, maxLength)
                        + String.format("%s%s%s", linkLabel, resources.getString(R.string.app_linkViewAll), linkLabel))
            }
        } else {
            mainText
        }

        // the clickable span runs between the first and the last link label marker
        spanStart = displayText.indexOf(linkLabel)
        spanEnd = displayText.lastIndexOf(linkLabel)
        displayText = displayText.replace(linkLabel, " ")

        val spannable = Spannable.Factory.getInstance().newSpannable(displayText)
        if (spanStart != -1) {
            spannable.setSpan(MyExpandableTextSpan(this), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        setTextColor(getColorInt(context, R.color.grey_11))
        setText(spannable)

        // Gravity is reapplied only when the attribute was given.
        if (gravity != -1) {
            setGravity(gravity)
        }
    }

    companion object {
        /**
         * Being in the companion object, this limit is shared by every instance.
         */
        private var maxLength = 70
    }

    interface OnSpanClickListener
}
