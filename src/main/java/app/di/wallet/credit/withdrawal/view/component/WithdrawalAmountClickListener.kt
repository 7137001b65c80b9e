/*
 * Validates the withdrawal form on click, then builds a WithdrawalRequest and passes it to the
 * activity's invoice display. The checks run in order: a sheba is chosen, an amount is entered,
 * and the amount is within credit. The first failure shows its message and stops.
 */
package app.di.wallet.credit.withdrawal.view.component

import android.view.View
import app.payment.WithdrawalRequest
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalActivity
import ir.mimelin.android.widget.CustomEditText

class WithdrawalAmountClickListener(private val activity: WithdrawalActivity) : View.OnClickListener {
    override fun onClick(v: View?) {

        if (activity.getCreditInfo() == null) {
            activity.showResMessage(R.string.error_message_validation_enter_sheba)
            return
        }

        if (activity.findViewById<CustomEditText>(R.id.etPrice).text == "") {
            activity.showResMessage(R.string.error_message_validation_wallet_amount)
            return
        }

        // Text that isn't a valid Long counts as Long.MAX_VALUE, so an entry like "1a" is rejected
        // as if it exceeded credit.
        if ((activity.findViewById<CustomEditText>(R.id.etPrice).text.toLongOrNull() ?: Long.MAX_VALUE) > activity.credit) {
            activity.showResMessage(R.string.error_message_validation_amount_gt_credit)
            return
        }


        val request = WithdrawalRequest()
        request.account = activity.getCreditInfo()
        // The typed text gets a "0" appended, so 1500 is sent as "15000".
        request.amount = activity.findViewById<CustomEditText>(R.id.etPrice).text.toString() + "0"

        activity.presenter = activity.mPresenter
        activity.transactionRequest = request
        activity.showCardInvoice(request)


    }


}
