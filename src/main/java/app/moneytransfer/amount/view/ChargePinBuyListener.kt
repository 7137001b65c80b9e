/*
 * Checks the charge PIN form when Buy is clicked and starts its payment. The operator is checked
 * before the amount, and the first failure shows a message and stops. A passing form becomes an
 * indirect MobileTopUpRequest, stored as the base activity's transactionRequest and handed to the
 * presenter's showFooter.
 */
package app.moneytransfer.amount.view

import android.view.View
import app.payment.MobileTopUpRequest
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText
import ir.mimelin.android.widget.OperatorListRadioGroup

/**
 * Buy: needs an operator and an amount, then starts the top-up payment for a charge PIN.
 */
class ChargePinBuyListener(private val fragment: MoneyTransferFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val root = fragment.requireView()
        val operator = root.findViewById<OperatorListRadioGroup>(R.id.rgOperator)?.selectedOperator
        // With no price field the click does nothing, not even the operator check.
        val price = root.findViewById<CustomEditText>(R.id.etPrice) ?: return
        if (operator == null) {
            fragment.showResMessage(R.string.error_select_operator)
            return
        }
        // Same rule as the direct charge: state 2 marks an amount out of range.
        if (price.state == 2 || price.text == "") {
            fragment.showResMessage(R.string.please_enter_mobile_recharge_price)
            return
        }
        val request = MobileTopUpRequest(operator = operator.value, priceRial = price.inputAsPriceRial, isDirect = false)
        fragment.baseActivity?.transactionRequest = request
        fragment.presenter.showFooter(request)
    }
}
