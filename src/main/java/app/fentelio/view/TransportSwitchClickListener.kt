/*
 * Toggles the transport option when its switch row is clicked, but only after a saved phone number
 * is selected in the number field. Otherwise it shows a message and leaves the switch unchanged.
 */
package app.fentelio.view

import android.view.View
import app.util.makeGone
import app.util.makeVisible
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText
import ir.mimelin.android.widget.ListItemView
import ir.mimelin.android.widget.OperatorListRadioGroup

class TransportSwitchClickListener(private val fragment: PhoneBillFragment) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val et = fragment.view?.findViewById<CustomEditText>(R.id.etNumber)
        if (et?.getSelectedUserPhoneNumber() == null) {
            fragment.showResMessage(R.string.transport_select_number_first)
            return
        }
        fragment.view!!.findViewById<ListItemView>(R.id.transportSwitch).toggleSwitch()

        // The state is read back after toggling. Checked shows the operator group, and unchecked
        // clears its selection and hides it, the same reset that PhoneClearListener performs.
        if (fragment.view!!.findViewById<ListItemView>(R.id.transportSwitch).isSwitchChecked) {
            fragment.view!!.findViewById<ListItemView>(R.id.transportSwitch).setTitle(R.string.transport_switch_on)
            fragment.view!!.findViewById<OperatorListRadioGroup>(R.id.rgTransport).makeVisible()
        } else {
            fragment.view!!.findViewById<ListItemView>(R.id.transportSwitch).setTitle(R.string.transport_switch_off)
            fragment.view!!.findViewById<OperatorListRadioGroup>(R.id.rgTransport).clearCheck()
            fragment.view!!.findViewById<OperatorListRadioGroup>(R.id.rgTransport).makeGone()
        }
    }
}
