package app.di.evrato.second.member

import android.view.View
import app.payment.BillTransactionRequest
import app.payment.response.BillInfoResponse

/**
 * The buy button's handler. It passes the stored request and the bill info captured when the
 * listener was built to the presenter.
 */
class BillPayClickListener(val fragment: BillServiceFragment, val billInfo: BillInfoResponse.BillInfo?) : View.OnClickListener {
    override fun onClick(v: View?) {
        // showBillInfoDetail sets billingInfo before it attaches this listener, so the cast gets a
        // non-null request.
        fragment.mPresenter.showItemDetail(fragment.billingInfo as BillTransactionRequest, billInfo)
    }
}
