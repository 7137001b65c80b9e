/*
 * Validates the phone number and requests its bill. An empty field and a number that is neither a
 * valid landline nor a mobile number each show their own message. For a valid number, the operator
 * comes from the number field, or from the transport radio group when the switch is on. A known
 * operator goes straight to requestBill. Otherwise an operator sheet opens, and
 * OperatorPickListener finishes the request.
 */
package app.fentelio.view

import android.view.View
import app.ui.sheet.ActionBottomSheet
import app.util.CommonUtils
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText
import ir.mimelin.android.widget.ListItemView
import ir.mimelin.android.widget.OperatorListRadioGroup

class PayClickListener(
    internal val fragment: PhoneBillFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when {
            fragment.requireView().findViewById<CustomEditText>(R.id.etNumber).isEmpty() -> fragment.showResMessage(R.string.error_empty_number)
            CommonUtils.isValidLandline(fragment.requireView().findViewById<CustomEditText>(R.id.etNumber).text) || CommonUtils.isMobileNumber(fragment.requireView().findViewById<CustomEditText>(R.id.etNumber).text) -> {


                var operator = fragment.requireView().findViewById<CustomEditText>(R.id.etNumber).getOperator()
                if (fragment.requireView().findViewById<ListItemView>(R.id.transportSwitch).isSwitchChecked)
                    // With the switch on, the radio group's choice replaces the field's operator,
                    // even when that choice is null.
                    operator = fragment.requireView().findViewById<OperatorListRadioGroup>(R.id.rgTransport).selectedOperator


                when {
                    operator == null -> {
                        // activity!! throws if the fragment is detached.
                        ActionBottomSheet(fragment.activity!!).apply {
                            setOnButtonClickListener(OperatorPickListener(this@PayClickListener))
                            show()
                        }
                    }
                    else -> {
                        fragment.mPresenter.requestBill(fragment.requireView().findViewById<CustomEditText>(R.id.etNumber).text, operator)
                    }
                }
            }
            else -> {
                // Reached for a number that is neither a valid landline nor a mobile number.
                fragment.showResMessage(R.string.error_wrong_number)
            }
        }
    }

}
