/*
 * Checks the charge form and builds a direct mobile top-up request from the phone, the selected
 * charge type, the price and an optional transfer operator. If the phone number's operator cannot
 * be found, it opens an operator bottom sheet, and OperatorPickedCallback completes the request.
 * Otherwise it stores the request on the base activity and asks the presenter to show the footer.
 */
package app.elvarex.view

import android.view.View
import app.payment.MobileTopUpRequest
import app.ui.sheet.ActionBottomSheet
import app.util.CommonUtils
import app.ui.widget.Operator
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText
import ir.mimelin.android.widget.ListItemView
import ir.mimelin.android.widget.OperatorListRadioGroup

internal class PayClickListener(val fragment: ChargeFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val phone = fragment.requireView().findViewById<CustomEditText>(R.id.etPhone)
        // An invalid number ends the click before any request is built.
        if (!CommonUtils.isMobileNumber(phone.text)) {
            val message = fragment.getString(R.string.incorrect_phone)
            fragment.showErrorMessage(message)
            return
        }
        val payment = MobileTopUpRequest()
        payment.isDirect = true
        val typeAdapter = fragment.chargeTypeAdapter
        // The type stays null when there is no adapter or no selected item.
        payment.type = typeAdapter?.getSelectedItem()?.serverValue
        payment.mobile = phone.selectedUserPhoneNumber
        // An unknown operator becomes an empty string, which sends the flow to the bottom sheet
        // further down.
        val operator = Operator.fromPhoneNumber(payment.mobile?.phoneNumber)?.value ?: ""
        payment.operator = operator
        val rialPrice = fragment.requireView().findViewById<CustomEditText>(R.id.etPrice)
        // The request goes ahead only when the price field is not in state 2 and is not empty;
        // otherwise the user is asked to enter a price.
        if (rialPrice.state != 2 && rialPrice.text != "") {
            payment.priceRial = rialPrice.inputAsPriceRial
            if (fragment.requireView().findViewById<ListItemView>(R.id.transportSwitch)
                    .isSwitchChecked
            ) {
                val otherOperator = fragment.requireView()
                    .findViewById<OperatorListRadioGroup>(R.id.rgTransport).selectedOperator
                // An unchecked transfer group gives an empty transferredTo.
                payment.transferredTo = otherOperator?.value ?: ""
            }
            if (payment.operator == null || payment.operator == "") {
                // No operator known for the number: let the user pick one first
                val context = fragment.activity!!
                val action = ActionBottomSheet(context).apply {
                    setOnButtonClickListener(OperatorPickedCallback(this@PayClickListener, payment))
                }
                action.show()
            } else {
                fragment.getBaseActivity()?.transactionRequest = payment
                fragment.mPresenter.showFooter(payment)
            }

        } else {
            fragment.showResMessage(R.string.please_enter_mobile_recharge_price)
        }
    }
}
