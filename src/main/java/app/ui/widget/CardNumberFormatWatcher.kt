/*
 * Makes typed card numbers show a gap after the 4th, 8th and 12th characters by adding
 * width-padding spans, not space characters, so the Editable holds only what was typed. A
 * constructor sets the gap in pixels, either from a TextView's width of "x" or from sp units.
 * afterTextChanged hands that width to formatCardNumber, which clears old spans, may cut the text,
 * then adds new spans.
 */
package app.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ReplacementSpan
import android.util.TypedValue
import android.widget.TextView

/**
 * format cardNumber in this format : 0000 0000 0000 0000
 */
internal class CardNumberFormatWatcher : TextWatcher {
    /**
     * Stops re-entry: the replace call in formatCardNumber edits the same Editable and triggers
     * this watcher again, which then returns at once.
     */
    private var formatting: Boolean = false
    private var spacingWidth: Int = 0
    /**
     * Nothing in this class changes it from noLimit (-1), so the maxLength > 0 check fails and
     * this watcher never cuts text.
     */
    private var maxLength = noLimit

    constructor(textView: TextView, paddingEm: Float) {
        applyTextViewSpacing(textView, paddingEm)
    }

    constructor(context: Context, paddingSp: Float) {
        applyContextSpacing(context, paddingSp)
    }

    private class SpacingSpan(private val width: Int) : ReplacementSpan() {

        /**
         * Returns the covered glyph widths plus the gap, with each width truncated to Int first,
         * so 9.7 px plus a 10 px gap gives 19.
         */
        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            val widths = FloatArray(end - start)
            paint.getTextWidths(text, start, end, widths)

            var extra = width
            for (one in widths) {
                extra += one.toInt()
            }

            return extra
        }

        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            // Draws the character at its normal x, leaving the extra width from getSize blank on
            // its right.
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
        }
    }

    fun setSpacingWidth(spacingWidth: Int) {
        this.spacingWidth = spacingWidth
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {

        if (formatting) return
        formatting = true

        formatCardNumber(s, spacingWidth, maxLength)

        formatting = false
    }

    private fun applyTextViewSpacing(textView: TextView, paddingEm: Float) {
        // Gap is the paint's width of "x" times paddingEm, e.g. 20 px × 0.5 = 10 px.
        this.setSpacingWidth((textView.paint.measureText("x") * paddingEm).toInt())
    }

    private fun applyContextSpacing(context: Context, paddingSp: Float) {
        val res = context.resources
        this.setSpacingWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, paddingSp, res.displayMetrics).toInt())
    }

    companion object {

        private const val TAG = "PhoneNumberFormatTextWatcher"
        private var noLimit = -1

        @JvmOverloads
        fun formatCardNumber(ccNumber: Editable, spacingWidth: Int, maxLength: Int) {
            val totalObscured = ccNumber.length
            val length = ccNumber.length
            // Each call adds new SpacingSpan objects, so the old ones go first or they would pile
            // up.
            val spans = ccNumber.getSpans(0, ccNumber.length, SpacingSpan::class.java)
            for (span in spans) {
                ccNumber.removeSpan(span)
            }

            // Cuts from index maxLength to the end once length reaches maxLength, e.g. maxLength
            // 16 and 18 characters drops indices 16 and 17.
            if (maxLength > 0 && totalObscured > maxLength - 1) {
                ccNumber.replace(maxLength, totalObscured, "")
            }
            var i = 0
            while (i < ccNumber.length) {
                // i reaches 4 only when a 5th character exists, so a gap appears after the 4th
                // character only once the 5th is typed; 16 characters get spans on indices 3, 7
                // and 11.
                if (i == 4) {
                    ccNumber.setSpan(SpacingSpan(spacingWidth), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (i == 8) {
                    ccNumber.setSpan(SpacingSpan(spacingWidth), 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (i == 12) {
                    ccNumber.setSpan(SpacingSpan(spacingWidth), 11, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                ++i
            }
        }
    }
}
