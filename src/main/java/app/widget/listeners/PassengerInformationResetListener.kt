package app.widget.listeners

import android.view.View
import ir.mimelin.android.widget.PassengerInformationView

class PassengerInformationResetListener(private val view: PassengerInformationView) : View.OnClickListener {

    override fun onClick(clickedView: View) {

        // toggleState() runs before currentState is read, so the stored title is the value after
        // the toggle.
        view.sexualityView.toggleState()
        view.passengerData?.title = view.sexualityView.currentState.value
        // No callback fires while passengerData is null.
        view.passengerData?.let { view.listener?.onPassengerDataChanged(it) }

    }

}
