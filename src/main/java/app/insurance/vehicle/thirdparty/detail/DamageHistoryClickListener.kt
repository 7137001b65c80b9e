package app.insurance.vehicle.thirdparty.detail

import android.view.View
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail.VehicleDetailFragment

class DamageHistoryClickListener(val fragment: VehicleDetailFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.damageHistoryAdapter.disableSelection()

        fragment.insuranceInfo?.apply {
            // Flips the flag: false becomes true, and anything else becomes false.
            hasDamageHistory = fragment.insuranceInfo?.hasDamageHistory == false
        }

        // With damage history, the plain discount field is replaced by the before-damage field
        // plus damage type. Null info takes the else branch.
        if (fragment.insuranceInfo?.hasDamageHistory == true) {
            fragment.discountYearView.visibility = View.GONE
            fragment.discountYearBeforeDamageView.visibility = View.VISIBLE
            fragment.damageTypeView.visibility = View.VISIBLE

        } else {
            fragment.discountYearView.visibility = View.VISIBLE
            fragment.discountYearBeforeDamageView.visibility = View.GONE
            fragment.damageTypeView.visibility = View.GONE
        }
    }

}
