/*
 * Forwards clicks to the edit text's mListener as onTextClicked; nothing happens while mListener
 * is null.
 */
package app.widget.listeners

import android.view.View
import ir.mimelin.android.widget.CustomEditText

class CustomEditTextClickListener(private val view: CustomEditText) : View.OnClickListener {

    override fun onClick(clickedView: View) {
        view.mListener?.onTextClicked(clickedView)
    }
}
