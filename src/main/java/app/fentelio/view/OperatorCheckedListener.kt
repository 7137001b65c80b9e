package app.fentelio.view

import app.ui.widget.Operator
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText
import ir.mimelin.android.widget.OperatorListRadioGroup

class OperatorCheckedListener(private val fragment: PhoneBillFragment) : OperatorListRadioGroup.OperatorSelectedListener {
    /**
     * operator may be null; the icon then comes from Operator.getOperatorIcon(null), and the bottom info
     * gets a null name and color.
     */
    override fun onOperatorSelected(operator: Operator?) {
        fragment.view!!.findViewById<CustomEditText>(R.id.etNumber)
                .setRightIcon(Operator.getOperatorIcon(operator))
        fragment.view!!.findViewById<CustomEditText>(R.id.etNumber)
                .setBottomInfo(operator?.persianName,
                        operator?.operatorNameTextColor, R.font.font_title)
    }
}
