/*
 * Clickable span that runs the view's optional onSpanClickListener and draws bold highlighted
 * text.
 */
package app.widget.listeners

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.util.FontUtils
import ir.mimelin.android.widget.SpannableTextView

class SpannableTextClickSpan(val view: SpannableTextView) : ClickableSpan() {

    override fun onClick(v: View) {
        view.onSpanClickListener?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Replaces ClickableSpan's default underlined link look with highlightedTextColor and a
        // bold font.
        ds.isUnderlineText = false
        ds.color = view.highlightedTextColor
        ds.typeface = FontUtils.getBoldFont(view.context)
    }
}
