/*
 * Forwards clicks to the edit text's mListener as onAltClicked; nothing happens while mListener is
 * null.
 */
package app.widget.listeners

import android.view.View
import ir.mimelin.android.widget.CustomEditText

class CustomEditTextAltClickListener(private val view: CustomEditText) : View.OnClickListener {

    override fun onClick(clickedView: View) {
        view.mListener?.onAltClicked(clickedView)
    }
}
