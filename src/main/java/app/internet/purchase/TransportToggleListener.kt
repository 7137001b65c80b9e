/*
 * Flips the transport switch, refusing with a message while no phone number is selected. Turning
 * it on relabels the switch and shows the operator group; turning it off clears and hides the
 * group.
 */
package app.internet.purchase

import android.view.View
import ir.mimelin.android.R
import kotlinx.android.synthetic.main.fragment_internet_package.*

class TransportToggleListener(val fragment: PurchaseFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (fragment.etPhone?.selectedUserPhoneNumber == null) fragment.showResMessage(R.string.package_error_no_number)
        else {
            fragment.transportSwitch.toggleSwitch()

            if (fragment.transportSwitch.isSwitchChecked) {
                fragment.transportSwitch.setTitle(R.string.dialog_transport_yes)
                fragment.rgTransport.visibility = View.VISIBLE
            } else {
                fragment.transportSwitch.setTitle(R.string.dialog_transport_no)
                fragment.rgTransport.clearCheck()
                fragment.rgTransport.visibility = View.GONE
                // With the group cleared, SIM types are rebuilt from the phone field's own
                // operator instead.
                fragment.updateSimTypes(fragment.etPhone.operator)
            }
        }
    }
}
