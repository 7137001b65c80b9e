/*
 * Resets the transport options when the number field is cleared and ignores typing. If the
 * transport switch is on, it is turned off and retitled, and its operator group is unchecked and
 * hidden. This needs the fragment's view to exist, since view!! throws otherwise.
 */
package app.fentelio.view

import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText
import ir.mimelin.android.widget.ListItemView
import ir.mimelin.android.widget.OperatorListRadioGroup
import app.util.makeGone

class PhoneClearListener(private val fragment: PhoneBillFragment) : CustomEditText.TextChangeListener {
    override fun onTextChanged(s: String) {

    }

    override fun onTextCleared() {
        fragment.view!!.run {
            if (this.findViewById<ListItemView>(R.id.transportSwitch).isSwitchChecked) {
                this.findViewById<ListItemView>(R.id.transportSwitch).setSwitchCheck(false)
                this.findViewById<ListItemView>(R.id.transportSwitch).setTitle(R.string.transport_switch_off)
                this.findViewById<OperatorListRadioGroup>(R.id.rgTransport).clearCheck()
                this.findViewById<OperatorListRadioGroup>(R.id.rgTransport).makeGone()
            }
        }
    }
}
