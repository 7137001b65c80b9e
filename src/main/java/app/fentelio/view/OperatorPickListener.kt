/*
 * Receives the operator picked in the bottom sheet that PayClickListener shows when no operator is
 * known. When the transport switch is off, the pick is also written into the number field. Then a
 * bill is requested for the field's text with that operator.
 */
package app.fentelio.view

import app.ui.sheet.ActionBottomSheet
import app.ui.widget.Operator
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText
import ir.mimelin.android.widget.ListItemView

class OperatorPickListener(
    private val payClickListener: PayClickListener
) : ActionBottomSheet.ActionListener {

    private var selectedOperator: Operator? = null

    override fun onButtonClick(operator: Operator) {
        selectedOperator = operator
        if (!payClickListener.fragment.requireView().findViewById<ListItemView>(R.id.transportSwitch).isSwitchChecked) {
            payClickListener.fragment.requireView().findViewById<CustomEditText>(R.id.etNumber).setCustomOperator(operator)
        }
        // selectedOperator was assigned just above, so the non-null assertion holds.
        payClickListener.fragment.mPresenter.requestBill(payClickListener.fragment.requireView().findViewById<CustomEditText>(R.id.etNumber).text, selectedOperator!!)
    }

}
