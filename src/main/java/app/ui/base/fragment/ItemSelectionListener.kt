/*
 * Opens the payment gateway picked in a bottom sheet, where the position indexes the gateway list
 * of the activity's payment details.
 */
package app.ui.base.fragment

import app.ui.sheet.SelectableInputBottomSheet
import ir.mimelin.android.ui.base.view.BaseActivity

class ItemSelectionListener(val activity: BaseActivity)
    : SelectableInputBottomSheet.OnItemClickListener{
    override fun onItemClick(position: Int) {
        activity.fetchOnResume = true
        // Payment details and payment must already be loaded or the !! calls throw. A null
        // paymentSetting or inAppBrowser counts as false.
        activity.openUrl(
            activity.paymentDetails?.data!!.payment!!.gateways[position].url,
            activity.paymentSetting?.inAppBrowser == true
        )
    }

}
