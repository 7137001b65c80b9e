/*
 * Validates the typed number, builds a package request from it and either fetches packages or
 * first asks the user for an operator. The operator comes from the number itself; when none is
 * found a bottom sheet opens and OperatorConfirmCallback finishes the fetch.
 */
package app.internet.purchase

import android.view.View
import app.payment.PackageTransactionRequest
import app.ui.sheet.ActionBottomSheet
import app.ui.widget.Operator
import app.util.CommonUtils
import ir.mimelin.android.R
import kotlinx.android.synthetic.main.fragment_internet_package.*

class PhoneContinueClickListener(val fragment: PurchaseFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val etPhone = fragment.etPhone
        if (!CommonUtils.isMobileNumber(etPhone.text)) {
            fragment.showErrorMessage(fragment.getString(R.string.incorrect_phone))
            return
        }

        with(PackageTransactionRequest()) {
            mobile = etPhone.selectedUserPhoneNumber
            // With no adapter or no selected SIM type the request falls back to prepaid.
            simType = fragment.simTypeAdapter?.getSelectedItem()?.serverValue ?: Operator.SimcardType.PREPAID.value
            operator = Operator.fromPhoneNumber(mobile?.phoneNumber)?.value ?: ""

            // fromPhoneNumber returning null becomes an empty string just above, so it is the
            // empty check that catches numbers with unknown operators.
            if (operator == null || operator == "") {
                val sheet = ActionBottomSheet(fragment.activity!!)
                sheet.setOnButtonClickListener(OperatorConfirmCallback(this@PhoneContinueClickListener, this))
                sheet.show()
            } else {
                if (fragment.transportSwitch.isSwitchChecked) {
                    // When the transport switch is on, a checked transport operator replaces the
                    // one derived from the number.
                    fragment.rgTransport.selectedOperator?.value?.let { operator = it }
                }
                fragment.mPresenter.fetchPackages(this)
            }
        }
    }
}
