/*
 * Starts payment of the selected phone bill. It shows an error when no bill is picked, and does
 * nothing while billRequest is null.
 */
package app.fentelio.view

import android.view.View
import android.view.View.OnClickListener
import ir.mimelin.android.R

class PayButtonClickListener(val fragment: PhoneBillFragment) : OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.selectedBill == null)
            return fragment.showResMessage(R.string.error_select_bill)
        fragment.billRequest?.let {
            // The request is stored on the activity before the presenter's showSection runs.
            // Without a base activity, nothing is stored.
            fragment.getBaseActivity()?.transactionRequest = it
            fragment.mPresenter.showSection(it, fragment.selectedBill)
        }
    }

}
