/*
 * Resets transport state when the phone field is cleared: a checked switch is turned off and
 * relabelled, and its operator group cleared and hidden.
 */
package app.internet.purchase

import android.view.View
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText
import kotlinx.android.synthetic.main.fragment_internet_package.*

class TransportSwitchResetListener(val fragment: PurchaseFragment): CustomEditText.TextChangeListener {
    // Text edits are ignored; only clearing the field resets anything.
    override fun onTextChanged(size: String?) {
    }

    override fun onTextCleared() {
        if (fragment.transportSwitch.isSwitchChecked) {
            fragment.transportSwitch.setSwitchCheck(false)
            fragment.transportSwitch.setTitle(R.string.dialog_transport_no)
            fragment.rgTransport.clearCheck()
            fragment.rgTransport.visibility = View.GONE
        }
        // Runs whether or not the switch was on, so SIM types always return to the no-operator
        // set.
        fragment.updateSimTypes(null)
    }
}
