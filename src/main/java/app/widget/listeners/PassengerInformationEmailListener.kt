/*
 * Text callback that clears middleNameLayout's error, saves the text as firstName and notifies the
 * listener.
 */
package app.widget.listeners

import ir.mimelin.android.widget.PassengerInformationView

class PassengerInformationEmailListener(private val view: PassengerInformationView) : (String) -> Unit {

    override fun invoke(text: String) {
        view.middleNameLayout.isErrorEnabled = false
        // With null passengerData only the error is cleared.
        view.passengerData?.apply {
            firstName = text
            view.listener?.onPassengerDataChanged(this)
        }
    }
}
