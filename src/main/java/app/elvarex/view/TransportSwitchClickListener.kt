/*
 * Toggles transfer to another operator, which is allowed only after a phone number has been
 * selected. Turning it on shows the target operator group. Turning it off clears and hides that
 * group and restores the charge types for the phone field's own operator.
 */
package app.elvarex.view

import android.view.View
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText
import ir.mimelin.android.widget.ListItemView
import ir.mimelin.android.widget.OperatorListRadioGroup

internal class TransportSwitchClickListener(private val fragment: ChargeFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // A detached fragment view also counts as no selected phone, so the message is shown.
        val phone = fragment.view?.findViewById<CustomEditText>(R.id.etPhone)
        if (phone?.selectedUserPhoneNumber == null) {
            fragment.showResMessage(R.string.please_select_a_phone)
            return
        }
        // The state is read again after the toggle, so each branch acts on the new switch
        // position.
        fragment.requireView().findViewById<ListItemView>(R.id.transportSwitch).toggleSwitch()
        if (fragment.requireView().findViewById<ListItemView>(R.id.transportSwitch)
                .isSwitchChecked
        ) {
            fragment.requireView().findViewById<ListItemView>(R.id.transportSwitch)
                .setTitle(R.string.lbl_transport_to)
            fragment.requireView().findViewById<OperatorListRadioGroup>(R.id.rgTransport)
                .visibility = View.VISIBLE
        } else {
            fragment.requireView().findViewById<ListItemView>(R.id.transportSwitch)
                .setTitle(R.string.lbl_transport)
            fragment.requireView().findViewById<OperatorListRadioGroup>(R.id.rgTransport)
                .clearCheck()
            fragment.requireView().findViewById<OperatorListRadioGroup>(R.id.rgTransport)
                .visibility = View.GONE
            // Charge types are restored only when the switch turns off; turning it on waits for a
            // target operator selection.
            val operator = fragment.requireView().findViewById<CustomEditText>(R.id.etPhone)
                .getOperator()
            fragment.applyChargeTypes(operator)
        }
    }
}
