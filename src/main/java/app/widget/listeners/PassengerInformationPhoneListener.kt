/*
 * Text callback that clears familyNameLayout's error, saves the text as lastNameFa and notifies
 * the listener.
 */
package app.widget.listeners

import ir.mimelin.android.widget.PassengerInformationView

class PassengerInformationPhoneListener(private val view: PassengerInformationView) : (String) -> Unit {

    override fun invoke(text: String) {
        view.familyNameLayout.isErrorEnabled = false
        // With null passengerData only the error is cleared.
        view.passengerData?.apply {
            lastNameFa = text
            view.listener?.onPassengerDataChanged(this)
        }
    }
}
