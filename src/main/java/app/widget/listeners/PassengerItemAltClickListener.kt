/*
 * Forwards clicks to the passenger item's listener as onButtonClick, when a listener is set.
 */
package app.widget.listeners

import android.view.View
import ir.mimelin.android.widget.PassengerItemView

class PassengerItemAltClickListener(val view: PassengerItemView): View.OnClickListener {

    override fun onClick(clickedView : View) {
        view.listener?.onButtonClick()
    }
}
