/*
 * Marks the tapped charge type as the only checked item in the fragment's adapter, then shows or
 * hides the bill alert with an animated transition, depending on whether the selection is the
 * Irancell postpaid bill.
 */
package app.elvarex.view

import androidx.transition.TransitionManager
import app.ui.widget.Operator
import app.ui.widget.RadioAdapter
import app.util.makeGone
import app.util.makeVisible
import ir.mimelin.android.R
import kotlinx.android.synthetic.main.fragment_direct_charge.*

class ChargeTypeSelectionListener(private val fragment: ChargeFragment) :
    RadioAdapter.OnItemSelectedListener {

    override fun onItemSelected(position: Int) {

        fragment.chargeTypeAdapter?.getItems()?.forEachIndexed { index, thumb ->
            thumb.checked = index == position
            fragment.chargeTypeAdapter?.notifyDataSetChanged()
        }
        // Null when there is no adapter or no selection, which leads to the hiding branch.
        val checkedChargeType = fragment.chargeTypeAdapter?.getSelectedItem()?.serverValue

        if (checkedChargeType == Operator.ChargeType.IRANCELL_POSTPAID_BILL.value) {
            fragment.tvAlert.setText(R.string.payment_bill_alert)
            // Started before the visibility change so the layout change under llRoot is animated.
            TransitionManager.beginDelayedTransition(fragment.llRoot)
            fragment.tvAlert.makeVisible()
        } else {
            TransitionManager.beginDelayedTransition(fragment.llRoot)
            fragment.tvAlert.makeGone()
        }

    }

}
