/*
 * Draws a gap after the fifth character of an editable text without inserting a space. After each
 * edit it removes old PartialGapSpan marks, may shorten the text, then spans the fifth character
 * so that it draws wider. The gap width in pixels comes from the view's "x" width at construction.
 */
package app.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ReplacementSpan
import android.widget.TextView
import kotlin.jvm.JvmOverloads

class PartialGapFormatWatcher(textView: TextView, paddingEm: Float) : TextWatcher {
    private var gapWidth: Int =0
    /**
     * Taken from the shared defaultGapWidth at construction and passed as maxLength; while it is
     * -1, the text is never cut.
     */
    private var savedGapWidth = defaultGapWidth

    private var isFormatting: Boolean = false

    init {
        setGapEm(textView, paddingEm)
    }

    fun setGapWidth(inPix: Int) {
        gapWidth = inPix
    }

    fun setGapEm(textView: TextView, gapEm: Float) {
        setGapWidth((gapEm * textView.paint.measureText("x")).toInt())
    }

    override fun afterTextChanged(s: Editable) {
        // Returns when called from inside its own formatting, because the edits made there can
        // trigger this method again.
        if (isFormatting) return

        isFormatting = true
        formatPartialCardNumber(s, gapWidth, savedGapWidth)
        isFormatting = false
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    class PartialGapSpan(internal val gap: Int) : ReplacementSpan() {

        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
        }

        /**
         * The width is the sum of the truncated glyph widths plus the gap. draw renders the text
         * at x, which leaves the gap on the right.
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
        fun formatPartialCardNumber(ccNumber: Editable, gapWidth: Int, maxLength: Int) {
            val length = ccNumber.length
            for (gap in ccNumber.getSpans(0, ccNumber.length, PartialGapSpan::class.java)) {
                ccNumber.removeSpan(gap)
            }
            if (maxLength > 0 && length > maxLength - 1) {
                ccNumber.replace(maxLength, length, "")
            }

            var i = 0
            // The span covers index 4 and is set only once a sixth character exists, so "123456"
            // shows as "12345 6".
            while (i < ccNumber.length) {
                if (i == 5)
                    ccNumber.setSpan(PartialGapSpan(gapWidth), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                i++
            }
        }
    }
}
