/*
 * Shows a number in visual groups without inserting any characters. afterTextChanged calls format,
 * which removes earlier SpacingSpans, may truncate the text, and then puts a SpacingSpan on
 * selected characters so each is drawn with extra width after it. Text starting with "IR" gets a
 * gap after its second character and then after every fourth; other text gets a gap after every
 * fourth character.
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

class CardNumberTextWatcher (context: Context, paddingSp: Float) : TextWatcher {

    private var spacing = 0
    /**
     * Guards against re-entry: replace inside format edits the Editable, which runs
     * afterTextChanged again, and with the flag set that nested call returns at once.
     */
    private var formatting: Boolean = false
    private var maxLength = -1

    init {
        setSpacingSp(context, paddingSp)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        if (formatting)
            return
        formatting = true
        format(s, spacing, maxLength)
        formatting = false
    }

    fun setSpacing(spacing: Int) {
        this.spacing = spacing
    }

    /**
     * Converts sp to whole pixels with the display metrics and drops the fraction, so 4 sp at a
     * scale factor of 2 gives 8 px.
     */
    fun setSpacingSp(context: Context, spacingSp: Float) {
        setSpacing(TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        spacingSp, context.resources.displayMetrics).toInt())
    }

    private class SpacingSpan(private val spacing: Int) : ReplacementSpan() {

        /**
         * Reports the width of the covered characters, each truncated to an int, plus spacing.
         * Because draw paints the text at its normal position, the extra width shows as blank
         * space after the character.
         */
        override fun getSize(paint: Paint, text: CharSequence, start: Int,
                             end: Int, fontMetricsInt: Paint.FontMetricsInt?): Int {
            var size = 0
            val widths = FloatArray(end - start)
            paint.getTextWidths(text, start, end, widths)
            for (width in widths) {
                size += width.toInt()
            }
            return size + spacing
        }

        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int,
                          x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
        }

    }

    companion object {

        @JvmOverloads
        fun format(ccNumber: Editable, spacing: Int, maxLength: Int) {
            var N = ccNumber.length
            // Old spans are removed first so that gaps do not pile up, or stay on characters that
            // moved after a deletion.
            val spans = ccNumber.getSpans(0, ccNumber.length, SpacingSpan::class.java)
            for (span in spans) {
                ccNumber.removeSpan(span)
            }
            // Keeps at most maxLength characters, but only when maxLength is positive, so the
            // watcher's -1 skips this step. With maxLength 16 and 18 characters, indices 16 and 17
            // are deleted.
            if (maxLength > 0 && N > maxLength - 1) {
                ccNumber.replace(maxLength, N, "")
                N = ccNumber.length
            }
            if (ccNumber.startsWith("IR")) {
                // Each branch fires once N exceeds its index, so a gap after a group appears only
                // when a following character exists. For example, "IR12" (N 4) gets a span on
                // index 1, which shows as "IR 12".
                for (i in 0 until N) {
                    if (i == 2){
                        ccNumber.setSpan(SpacingSpan(spacing), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else if (i == 6) {
                        ccNumber.setSpan(SpacingSpan(spacing), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else if (i == 10) {
                        ccNumber.setSpan(SpacingSpan(spacing), 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else if (i == 14) {
                        ccNumber.setSpan(SpacingSpan(spacing), 13, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else if (i == 18) {
                        ccNumber.setSpan(SpacingSpan(spacing), 17, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else if (i == 22) {
                        ccNumber.setSpan(SpacingSpan(spacing), 21, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            } else {
                // For "12345678" (N 8) only the span on index 3 is set, because i never reaches 8;
                // the gap after the eighth character appears only when a ninth is typed.
                for (i in 0 until N) {
                    if (i == 4) {
                        ccNumber.setSpan(SpacingSpan(spacing), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else if (i == 8) {
                        ccNumber.setSpan(SpacingSpan(spacing), 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else if (i == 12) {
                        ccNumber.setSpan(SpacingSpan(spacing), 11, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else if (i == 16) {
                        ccNumber.setSpan(SpacingSpan(spacing), 15, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else if (i == 20) {
                        ccNumber.setSpan(SpacingSpan(spacing), 19, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }

}
