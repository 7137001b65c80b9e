/*
 * Turns the chosen package into a transaction request and hands it on for the purchase header.
 * Number, operator and SIM type are copied from the fragment's earlier request, the package fields
 * from the adapter's selected option; a missing operator first opens a bottom sheet, and
 * OperatorSubmitCallback completes the same steps once one is picked.
 */
package app.internet.purchase

import android.view.View
import app.payment.PackageTransactionRequest
import app.ui.sheet.ActionBottomSheet
import app.ui.widget.Operator
import app.util.CommonUtils
import ir.mimelin.android.R
import kotlinx.android.synthetic.main.fragment_internet_package.*

class SubmitPhoneClickListener(val fragment: PurchaseFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!CommonUtils.isMobileNumber(fragment.etPhone.text)) {
            fragment.showErrorMessage(fragment.getString(R.string.incorrect_phone))
            return
        }

        with(PackageTransactionRequest()) {
            // Without an earlier request SIM type falls back to prepaid while mobile and operator
            // stay null, which sends the flow to the operator sheet.
            simType = fragment.request?.simType ?: Operator.SimcardType.PREPAID.value
            mobile = fragment.request?.mobile
            operator = fragment.request?.operator
            // With no selected option the request carries an empty name, id "0" and price "0".
            packageName = fragment.packageAdapter?.findSelectedOption()?.title ?: ""
            packageId = fragment.packageAdapter?.findSelectedOption()?.id ?: "0"
            priceRial = fragment.packageAdapter?.findSelectedOption()?.priceWithTaxRial ?: "0"

            if (operator == null || operator == "") {
                val sheet = ActionBottomSheet(fragment.activity!!)
                sheet.setOnButtonClickListener(OperatorSubmitCallback(this@SubmitPhoneClickListener, this))
                sheet.show()
            } else {
                fragment.getBaseActivity()?.transactionRequest = this
                fragment.mPresenter.showHeader(this)
            }
        }
    }
}
