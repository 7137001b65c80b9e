/*
 * Text callback that clears givenNameLayout's error, saves the text as firstNameFa and notifies
 * the listener.
 */
package app.widget.listeners

import ir.mimelin.android.widget.PassengerInformationView

class PassengerInformationFieldListener(private val view: PassengerInformationView) : (String) -> Unit {

    override fun invoke(text: String) {
        view.givenNameLayout.isErrorEnabled = false
        // With null passengerData only the error is cleared.
        view.passengerData?.apply {
            firstNameFa = text
            view.listener?.onPassengerDataChanged(this)
        }
    }
}
