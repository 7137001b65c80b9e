/*
 * Formats a price field with thousands separators without changing the stored text. After each
 * edit it removes the old separator spans and attaches a PaddingRightSpan to every character that
 * starts a new group of three, counting from the end. Each span widens its character by a pixel
 * padding and draws a comma after it, so the Editable keeps its raw characters while the view
 * shows grouped digits. The padding comes from either constructor, in em of the view's font or in
 * sp. A flag stops the watcher from reacting to its own edits.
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
import app.util.Logger

class PriceTextWatcher : TextWatcher {

    companion object {
        private val TAG = "PhoneNumberFormatTextWatcher"
        /**
         * One formatter serves all watchers; it has no fields, so nothing carries over between
         * text fields.
         */
        private val formatter = PriceFormatter()
        private var defaultPadding = -1
    }

    private val name = "PriceTextWatcher"
    /**
     * Extra pixels that each separator span reserves; 0 until a constructor sets it.
     */
    private var padding: Int = 0
    private var maxLength: Int = defaultPadding
    private var formatting: Boolean = false

    constructor(textView: TextView, paddingEm: Float) {
        setPaddingEm(textView, paddingEm)
    }

    constructor(context: Context, paddingSp: Float) {
        setPaddingSp(context, paddingSp)
    }

    fun setPadding(padding: Int) {
        this.padding = padding
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        // Guards against re-entry caused by the formatter editing the text
        if (formatting)
            return
        formatting = true
        formatter.format(s, padding, maxLength)
        formatting = false
    }

    fun setPaddingEm(textView: TextView, paddingEm: Float) {
        // Scales by the width of "x" in the view's paint: paddingEm 0.5 with an x 20 px wide gives
        // 10 px, truncated to Int.
        setPadding((paddingEm * textView.paint.measureText("x")).toInt())
    }

    fun setPaddingSp(context: Context, paddingSp: Float) {
        val resources = context.resources
        // With COMPLEX_UNIT_SP, applyDimension multiplies by the display's scaled density, so 4 sp
        // at scaled density 2 gives 8 px.
        setPadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            paddingSp,
            resources.displayMetrics).toInt())
    }

    class PriceFormatter {
        @JvmOverloads
        fun format(ccNumber: Editable,
                   padding: Int,
                   maxLength: Int) {
            val length = ccNumber.length

            // Old spans are removed first, or each edit would stack new spans on the ones placed
            // for the previous length and leave separators at stale positions.
            val spans = ccNumber.getSpans(0, ccNumber.length, PaddingRightSpan::class.java)
            spans.forEach {
                ccNumber.removeSpan(it)
            }
            // Runs only for a positive maxLength: with maxLength 5 and 7 characters, replace(5, 7,
            // "") keeps the first 5.
            if (maxLength > 0 && length > maxLength - 1) {
                ccNumber.replace(maxLength, length, "")
            }
            // Mark every third character counted from the end with a separator span
            for (i in 0 until length) {
                // i = 0 also satisfies i % 3 == 0, and skipping it keeps a separator off the last
                // character. For length 7, i = 3 marks index 3 and i = 6 marks index 0, so the
                // text shows as 1,234,567.
                if (i == 0)
                    continue
                else
                    if (i % 3 == 0) {
                        ccNumber.setSpan(PaddingRightSpan(padding),
                            length - i - 1,
                            length - i,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
            }
        }
    }

    /**
     * Draws a character followed by a comma; getSize reports the glyph width plus padding, and the
     * comma is drawn into that extra room.
     */
    class PaddingRightSpan(private val padding: Int) : ReplacementSpan() {

        private val TAG: String = "PaddingRightSpan"

        override fun draw(canvas: Canvas,
                          text: CharSequence,
                          start: Int,
                          end: Int,
                          x: Float,
                          top: Int,
                          y: Int,
                          bottom: Int,
                          paint: Paint) {
            Logger.log("$TAG , draw , text=$text , start = $start ,end = $end , x=$x , y = $y ")
            // Only the spanned characters are drawn, starting at x on baseline y, with the comma
            // appended after them.
            var modified = text.subSequence(start, end).toString()
            modified += ","
            canvas.drawText(modified, 0, modified.length, x, y.toFloat(), paint)
        }

        override fun getSize(paint: Paint,
                             text: CharSequence,
                             start: Int,
                             end: Int,
                             fmi: Paint.FontMetricsInt?): Int {
            Logger.log("$TAG , getSize , text=$text , start = $start ,end = $end ")
            val widths = FloatArray(end - start)
            // getTextWidths gives one width per char in [start, end); each is truncated to Int
            // before summing, so fractional pixels are dropped.
            paint.getTextWidths(text, start, end, widths)
            var size = padding
            for (width in widths)
                size += width.toInt()
            return size
        }
    }

}
