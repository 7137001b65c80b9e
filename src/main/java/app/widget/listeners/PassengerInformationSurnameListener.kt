/*
 * Text callback saving the text as passportNumber and passing the changed data to the listener;
 * null passengerData skips both.
 */
package app.widget.listeners

import ir.mimelin.android.widget.PassengerInformationView

class PassengerInformationSurnameListener(private val view: PassengerInformationView) : (String) -> Unit {

    override fun invoke(text: String) {
        view.passengerData?.apply {
            passportNumber = text
            view.listener?.onPassengerDataChanged(this)
        }
    }
}
