/*
 * A text view whose text, taken from XML or from setMainText, may contain a marker string from
 * resources. applySpans swaps each marker for a space and marks a region as clickable. That region
 * is colored with highlightedTextColor and calls onSpanClickListener when tapped. Attributes are
 * read once in init before the first applySpans, and setMainText reruns applySpans on new text.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import app.util.ResourceUtils
import ir.mimelin.android.R

class SpannableTextView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0
) : AppCompatTextView(context, attributeSet, defStyle) {

    private var mainText = ""
    @ColorInt
    @set:JvmName("assignHighlightedTextColor")
    var highlightedTextColor: Int = 0
    /**
     * -1 means no gravity attribute was given, and applySpans then leaves gravity unchanged.
     */
    var textGravity: Int = -1

    /**
     * Renamed for the same reason as highlightedTextColor, so it does not clash with
     * setOnSpanClickListener below.
     */
    @set:JvmName("assignOnSpanClickListener")
    var onSpanClickListener: (() -> Unit)? = null

    var spanText: String? = null
    var spanStart: Int = 0
    var spanEnd: Int = 0

    init {
        // Attributes are read by index: 1 is the main text (empty if absent), 2 is the color
        // (defaulting to md_blue_600) and 0 is the gravity (defaulting to -1). The array is
        // recycled after reading.
        context.obtainStyledAttributes(attributeSet, R.styleable.SpannableTextView, defStyle, 0)
                .apply {
                    mainText = getString(1) ?: ""
                    highlightedTextColor = getColor(2, ResourceUtils.getColorInt(context, R.color.md_blue_600))
                    textGravity = getInt(0, -1)
                    recycle()
                }

        applySpans()
    }

    fun setHighlightedTextColor(highlightedTextColor: Int) {
        this.highlightedTextColor = highlightedTextColor
    }

    fun setMainText(mainText: String) {
        this.mainText = mainText
        applySpans()
    }

    fun setOnSpanClickListener(onSpanClickListener: () -> Unit) {
        this.onSpanClickListener = onSpanClickListener
    }

    // Replaces the placeholder markers with spaces and makes the text between them clickable.
    private fun applySpans() {
        // LinkMovementMethod is what routes taps to the ClickableSpan.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = ResourceUtils.getColorInt(context, R.color.colorLinkHighlight)
        spanText = resources.getString(R.string.content_here)
        // Both indices come from the first and last marker in the text before the markers are
        // replaced.
        spanStart = mainText.indexOf(spanText!!)
        spanEnd = mainText.lastIndexOf(spanText!!)
        // Every marker becomes a single space, and mainText keeps the replaced text.
        mainText = mainText.replace(spanText!!, " ")

        val spannable: Spannable = Spannable.Factory.getInstance().newSpannable(mainText)
        // A missing marker gives -1 and a marker at index 0 gives 0, and both cases leave the text
        // without a span.
        if (spanStart > 0 && spanEnd > 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The listener is read at tap time, so one assigned after applySpans still
                    // fires.
                    onSpanClickListener?.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The color is read when the span is drawn, not when it is created.
                    ds.color = highlightedTextColor
                }
            }, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = spannable
        if (textGravity != -1) {
            gravity = textGravity
        }

    }


}
