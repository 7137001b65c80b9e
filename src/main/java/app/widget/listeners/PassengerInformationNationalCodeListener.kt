/*
 * Text callback that clears alternateNameLayout's error, saves the text as lastName and notifies
 * the listener.
 */
package app.widget.listeners

import ir.mimelin.android.widget.PassengerInformationView

class PassengerInformationNationalCodeListener(private val view: PassengerInformationView) : (String) -> Unit {

    override fun invoke(text: String) {
        view.alternateNameLayout.isErrorEnabled = false
        // With null passengerData only the error is cleared.
        view.passengerData?.apply {
            lastName = text
            view.listener?.onPassengerDataChanged(this)
        }
    }
}
