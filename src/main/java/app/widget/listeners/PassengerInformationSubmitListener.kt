package app.widget.listeners

import android.view.View
import ir.mimelin.android.widget.PassengerInformationView

class PassengerInformationSubmitListener(val view: PassengerInformationView): View.OnClickListener{

    override fun onClick(clickedView: View) {

        // toggleState() runs before currentState is read, so the stored nationality is the value
        // after the toggle.
        view.nationalityView.toggleState()
        view.passengerData?.nationality = view.nationalityView.currentState.value
        // No callback fires while passengerData is null.
        view.passengerData?.let { view.listener?.onPassengerDataChanged(it) }
    }

}
