/*
 * Completes a purchase submission after the user picks an operator in the bottom sheet: the
 * request is stored on the activity, then the presenter shows its header.
 */
package app.internet.purchase

import app.payment.PackageTransactionRequest
import app.ui.sheet.ActionBottomSheet
import app.ui.widget.Operator

class OperatorSubmitCallback(val host: SubmitPhoneClickListener,
                             val request: PackageTransactionRequest): ActionBottomSheet.ActionListener {
    override fun onButtonClick(operator: Operator) {
        request.operator = operator.value
        host.fragment.getBaseActivity()?.transactionRequest = request
        host.fragment.mPresenter.showHeader(request)
    }
}
