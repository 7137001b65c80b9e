/*
 * Reports decrement clicks to the passenger count view's listener, when one is set.
 */
package app.widget.listeners

import android.view.View
import ir.mimelin.android.widget.PassengerCountView

class PassengerCountDecrementListener(val view: PassengerCountView): View.OnClickListener {

    override fun onClick(clickedView : View) {
        view.listener?.onCountDecremented()
    }
}
