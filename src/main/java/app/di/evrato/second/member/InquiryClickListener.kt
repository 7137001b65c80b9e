/*
 * Validates the two inquiry fields and starts a bill inquiry. The bill id is checked first, so
 * each click marks at most one empty field. Once both are filled, the request is stored on the
 * activity and passed to the presenter's showItemRef.
 */
package app.di.evrato.second.member

import android.view.View
import app.payment.BillTransactionRequest
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText

class InquiryClickListener(val fragment: BillServiceFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.requireView().findViewById<CustomEditText>(R.id.etBillId).isEmpty()) {
            fragment.requireView().findViewById<CustomEditText>(R.id.etBillId).setError(R.string.error_empty_field)
        } else {
            if (fragment.requireView().findViewById<CustomEditText>(R.id.etPayId).isEmpty()) {
                fragment.requireView().findViewById<CustomEditText>(R.id.etPayId).setError(R.string.error_empty_field)
            } else {
                // The request takes the raw text of both fields. This check rejects only empty
                // fields, not the format.
                val billingInfo = BillTransactionRequest(fragment.requireView().findViewById<CustomEditText>(R.id.etBillId).text, fragment.requireView().findViewById<CustomEditText>(R.id.etPayId).text)

                // Nothing is stored if the fragment has no base activity, but the presenter is
                // still called.
                fragment.getBaseActivity()?.transactionRequest = billingInfo
                fragment.mPresenter.showItemRef(billingInfo)
            }
        }
    }
}
