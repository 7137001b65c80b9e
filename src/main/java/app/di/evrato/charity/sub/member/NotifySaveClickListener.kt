/*
 * On click, sends the two notification settings to the presenter's updatePayment for the charity's
 * recurrent payment, only when the fragment's state is 3.
 */
package app.di.evrato.charity.sub.member

import android.view.View
import app.charity.model.EditRecurrentCharityRequest
import ir.mimelin.android.R
import ir.mimelin.android.widget.ListItemView

class NotifySaveClickListener(private val fragment: CharityTabFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (fragment.state == 3) {

            val periodicRequest = EditRecurrentCharityRequest().also {
                // The after-each-payment value is the opposite of that switch's current reading,
                // while low credit is taken as read.
                it.isNotifyOnPayment = !fragment.requireView().findViewById<ListItemView>(R.id.livNotifyAfterEachPayment).isSwitchChecked
                it.isNotifyOnLowCredit = fragment.requireView().findViewById<ListItemView>(R.id.livNotifyAfterOverCredit).isSwitchChecked
            }

            fragment.mPresenter.updatePayment(periodicRequest, fragment.mCharity?.recurrentPayment?.id)
        }
    }
}
