package app.di.evrato.charity.sub.member

import android.view.View
import app.payment.CharityTransactionRequest
import ir.mimelin.android.R

class SubmitPaymentClickListener(private val fragment: CharityTabFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // An empty amount ("" or the "-" an emptied field leaves) is rejected; other text is sent as is.
        if (fragment.mAmount == "" || fragment.mAmount == "-") {
            fragment.showResMessage(R.string.invalid_inputs)
            return
        }
        val request = getCharityTransactionRequest()
        // Without an activity the payment screen is skipped, but showStatus still runs.
        fragment.getBaseActivity()?.transactionRequest = request
        fragment.mPresenter.showStatus(request)
    }


    private fun getCharityTransactionRequest(): CharityTransactionRequest {
        // A null charity or charity id throws here.
        return CharityTransactionRequest(
                amount = fragment.mAmount,
                charity = fragment.mCharity,
                charityId = fragment.mCharity?.id!!
        )
    }
}
