/*
 * A clickable span that flips the text view's expanded flag and draws as bold link-colored text.
 */
package app.widget.listeners

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.util.FontUtils
import ir.mimelin.android.widget.MyExpandableTextView

class MyExpandableTextSpan(private val view: MyExpandableTextView) : ClickableSpan() {

    override fun onClick(v: View) {
        view.expanded = !view.expanded
        // refreshText must follow the flip so the shown text matches the new expanded value.
        view.refreshText()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = view.linkColor
        ds.typeface = FontUtils.getBoldFont(view.context)
    }
}
