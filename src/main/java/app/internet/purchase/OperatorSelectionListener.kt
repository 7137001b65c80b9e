/*
 * Shows a newly chosen operator in the phone field, as its icon and colored name, then rebuilds
 * the SIM types the fragment offers.
 */
package app.internet.purchase

import app.ui.widget.Operator
import ir.mimelin.android.widget.OperatorListRadioGroup
import kotlinx.android.synthetic.main.fragment_internet_package.*
import ir.mimelin.android.R

class OperatorSelectionListener(val fragment: PurchaseFragment) : OperatorListRadioGroup.OperatorSelectedListener {
    /**
     * A null operator is passed unchanged to the icon lookup, the label and updateSimTypes.
     */
    override fun onOperatorSelected(operator: Operator?) {
        fragment.etPhone.setRightIcon(Operator.getOperatorIcon(operator))
        fragment.etPhone.setBottomInfo(operator?.persianName,
          operator?.operatorNameTextColor,
          R.font.font_title)

        fragment.updateSimTypes(operator)
    }
}
