/*
 * Reacts to an operator choice by putting that operator's icon and name under the phone field and
 * reloading the charge types for it.
 */
package app.elvarex.view

import app.ui.widget.Operator
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText
import ir.mimelin.android.widget.OperatorListRadioGroup

class OperatorSelectedListener(private val fragment: ChargeFragment) :
    OperatorListRadioGroup.OperatorSelectedListener {
    override fun onOperatorSelected(operator: Operator?) {
        fragment.requireView().findViewById<CustomEditText>(R.id.etPhone)
            .setRightIcon(Operator.getOperatorIcon(operator))
        // A null operator passes null name and color through the safe calls.
        fragment.requireView().findViewById<CustomEditText>(R.id.etPhone)
            .setBottomInfo(operator?.persianName, operator?.operatorNameTextColor, R.font.font_title)
        fragment.applyChargeTypes(operator)
    }
}
