/*
 * Finishes a payment once the user picks an operator in the bottom sheet that PayClickListener
 * opens for a number with no known operator, then shows the payment footer.
 */
package app.elvarex.view

import app.payment.MobileTopUpRequest
import app.ui.sheet.ActionBottomSheet
import app.ui.widget.Operator
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText
import ir.mimelin.android.widget.ListItemView

internal class OperatorPickedCallback(
    private val payListener: PayClickListener,
    private val payment: MobileTopUpRequest
) : ActionBottomSheet.ActionListener {
    override fun onButtonClick(operator: Operator) {
        payment.operator = operator.value
        // The phone field shows the picked operator only when the transfer switch is off; when it
        // is on, the field's operator is left as it is.
        if (!payListener.fragment.requireView()
                .findViewById<ListItemView>(R.id.transportSwitch).isSwitchChecked
        ) {
            payListener.fragment.requireView().findViewById<CustomEditText>(R.id.etPhone)
                .setCustomOperator(operator)
        }
        payListener.fragment.getBaseActivity()?.transactionRequest = payment
        payListener.fragment.mPresenter.showFooter(payment)
    }

}
