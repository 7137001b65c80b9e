/*
 * Flips the damage history switch and the matching flag in the fragment's info, then swaps the
 * visible fields. With damage history, the discount-before-damage and damage type fields show and
 * the plain discount field hides. Without it, the reverse applies.
 */
package app.insurance.vehicle.thirdparty.detail

import android.view.View
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail.VehicleDetailFragment

class DamageHistoryClickListener(val fragment: VehicleDetailFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.hasDamageHistory.toggleSwitch()

        fragment.info?.apply {
            // This stores true only when the old value was exactly false.
            hasDamageHistory = fragment.info?.hasDamageHistory == false
        }

        // A null info falls to the else branch.
        if (fragment.info?.hasDamageHistory == true) {
            fragment.inputDiscountYear.visibility = View.GONE
            fragment.inputDiscountYearBeforeDamage.visibility = View.VISIBLE
            fragment.inputDamageType.visibility = View.VISIBLE

        } else {
            fragment.inputDiscountYear.visibility = View.VISIBLE
            fragment.inputDiscountYearBeforeDamage.visibility = View.GONE
            fragment.inputDamageType.visibility = View.GONE
        }
    }

}
