/*
 * Pay button handler that rejects an empty price field with an error message. Otherwise it wraps
 * the typed amount in an IncreaseCreditRequest, stores it on the activity and asks mPresenter to
 * show a summary.
 */
package app.credit.addcredit.view

import android.view.View
import app.payment.IncreaseCreditRequest
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity
import ir.mimelin.android.widget.CustomEditText

internal class PayButtonClickListener(val activity: AddCreditActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.findViewById<CustomEditText>(R.id.etPrice).text == "") {
            activity.showResMessage(R.string.error_price_not_set)
            return
        }
        with(IncreaseCreditRequest()) {
            this.value = activity.findViewById<CustomEditText>(R.id.etPrice).text;
            // Both assignments happen before showSummary, so anything that call triggers already
            // sees the stored request and the chosen presenter.
            activity.transactionRequest = this
            activity.presenter = activity.mPresenter
            activity.mPresenter.showSummary(this)
        }
    }
}
