/*
 * Finishes a package lookup once the user picks an operator in the bottom sheet, for numbers whose
 * operator could not be derived from the digits.
 */
package app.internet.purchase

import app.payment.PackageTransactionRequest
import app.ui.sheet.ActionBottomSheet
import app.ui.widget.Operator
import kotlinx.android.synthetic.main.fragment_internet_package.*

class OperatorConfirmCallback(val host: PhoneContinueClickListener,
                             val request: PackageTransactionRequest): ActionBottomSheet.ActionListener {
    override fun onButtonClick(operator: Operator) {
        request.operator = operator.value
        if (host.fragment.transportSwitch.isSwitchChecked) {
            // A checked transport operator overrides the picked one in the request, but the phone
            // field below still shows the operator picked in the sheet.
            host.fragment.rgTransport.selectedOperator?.value?.let { request.operator = it }
        }
        host.fragment.etPhone.setCustomOperator(operator)
        host.fragment.mPresenter.fetchPackages(request)
    }
}
