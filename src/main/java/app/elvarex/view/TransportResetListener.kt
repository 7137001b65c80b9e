/*
 * Resets the transfer controls when the phone field is cleared, turning the switch off and hiding
 * the target operator group, then drops the operator-specific charge types.
 */
package app.elvarex.view

import android.view.View
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText
import ir.mimelin.android.widget.ListItemView
import ir.mimelin.android.widget.OperatorListRadioGroup

class TransportResetListener(private val fragment: ChargeFragment) :
    CustomEditText.TextChangeListener {
    override fun onTextCleared() {
        // The reset runs only when the switch is on; the later null charge-type update runs on
        // every clear.
        if (fragment.requireView().findViewById<ListItemView>(R.id.transportSwitch).isSwitchChecked) {
            fragment.requireView().findViewById<ListItemView>(R.id.transportSwitch)
                .setSwitchCheck(false)
            fragment.requireView().findViewById<ListItemView>(R.id.transportSwitch)
                .setTitle(R.string.lbl_transport)
            fragment.requireView().findViewById<OperatorListRadioGroup>(R.id.rgTransport)
                .clearCheck()
            fragment.requireView().findViewById<OperatorListRadioGroup>(R.id.rgTransport)
                .visibility = View.GONE
        }
        // Passing null shows the charge types without any operator.
        fragment.applyChargeTypes(null)
    }

    override fun onTextChanged(s: String?) {}
}
