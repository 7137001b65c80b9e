/*
 * Groups the characters of an editable text into visual blocks without inserting characters. After
 * each edit, afterTextChanged removes old CardGapSpan marks, may shorten the text, then spans
 * chosen characters so each one draws with extra width on its right. Which positions get gaps
 * depends on Operator.fromPhoneNumber for the current text.
 */
package app.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ReplacementSpan
import android.util.TypedValue
import android.widget.TextView
import kotlin.jvm.JvmOverloads

class CardNumberFormatWatcher2 : TextWatcher {
    private var gapWidth: Int =0
    /**
     * Copied from the shared defaultGapWidth when the watcher is built, and later passed as
     * maxLength; at its default of -1 the text is never cut.
     */
    private var savedGapWidth = defaultGapWidth

    /**
     * Set during formatting so that re-entrant calls caused by the watcher's own edits return at
     * once.
     */
    private var isFormatting: Boolean = false

    constructor(textView: TextView) {
        setGapEm(textView, 1.0f)
    }

    constructor(textView: TextView, paddingEm: Float) {
        setGapEm(textView, paddingEm)
    }

    constructor(context: Context, paddingSp: Float) {
        setGapSp(context, paddingSp)
    }

    fun setGapWidth(inPix: Int) {
        gapWidth = inPix
    }

    fun setGapEm(textView: TextView, gapEm: Float) {
        // The gap is gapEm times the measured width of "x", truncated; for example, an "x" of 9.6
        // px at 1.0 em gives a 9 px gap.
        setGapWidth((gapEm * textView.paint.measureText("x")).toInt())
    }

    fun setGapSp(context: Context, gapSp: Float) {
        setGapWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, gapSp, context.resources.displayMetrics).toInt())
    }

    override fun afterTextChanged(s: Editable) {
        if (isFormatting) return

        isFormatting = true
        formatCardNumber(s, gapWidth, savedGapWidth)
        isFormatting = false
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    class CardGapSpan(internal val gap: Int) : ReplacementSpan() {

        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            // Draws the characters unchanged at x, so the extra width reported by getSize shows as
            // space to their right.
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
        }

        /**
         * Each glyph width is truncated before the gap is added; for example, a 8.7 px glyph with
         * a gap of 9 gives 17.
         */
        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            var p = gap
            val widths = FloatArray(end - start)
            paint.getTextWidths(text, start, end, widths)
            for (w in widths) {
                p += w.toInt()
            }

            return p
        }
    }

    companion object {
        private val TAG = "PhoneNumberFormatTextWatcher"
        internal var defaultGapWidth = -1

        @JvmOverloads
        fun formatCardNumber(ccNumber: Editable, gapWidth: Int, maxLength: Int) {
            val length = ccNumber.length
            // Spans from the previous pass are removed first so that gaps do not pile up.
            for (gap in ccNumber.getSpans(0, ccNumber.length, CardGapSpan::class.java)) {
                ccNumber.removeSpan(gap)
            }
            if (maxLength > 0 && length > maxLength - 1) {
                ccNumber.replace(maxLength, length, "")
            }

            var i = 0
            while (i < ccNumber.length) {
                // For "12345678", the MOKHABERAT branch shows "123 4567 8" and the other branch
                // shows "1234 567 8". Each gap appears only once a later character exists.
                if (Operator.MOKHABERAT == Operator.fromPhoneNumber(ccNumber.toString())) {
                    if (i == 3)
                        ccNumber.setSpan(CardGapSpan(gapWidth), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    if (i == 7)
                        ccNumber.setSpan(CardGapSpan(gapWidth), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    if (i == 4)
                        ccNumber.setSpan(CardGapSpan(gapWidth), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    if (i == 7)
                        ccNumber.setSpan(CardGapSpan(gapWidth), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                i++
            }
        }
    }
}
