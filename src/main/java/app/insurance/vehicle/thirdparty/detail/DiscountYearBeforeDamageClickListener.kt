/*
 * Clears the discount-before-damage field's error state and opens a sheet of discount years. It
 * uses the same discountYears list as the plain discount field. It has its own sheet id and
 * preselects the stored discountYearBeforeDamage, so the fragment can tell the two picks apart.
 */
package app.insurance.vehicle.thirdparty.detail

import android.view.View
import app.ui.sheet.SelectItemBottomSheet
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail.VehicleDetailFragment

class DiscountYearBeforeDamageClickListener(val fragment: VehicleDetailFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.inputDiscountYearBeforeDamage.setNormalMode()

        val selectionSheet =
            SelectItemBottomSheet(fragment.activity!!, fragment.discountYearBeforeDamageId)

        selectionSheet.setTitle(
            fragment.getString(R.string.select_discount_years_before_damage)
        )

        selectionSheet.setOnItemClickListener(fragment)
        selectionSheet.setSelectedId(fragment.info?.discountYearBeforeDamage?.getIconRes())
        selectionSheet.setItems(fragment.discountYears)
        selectionSheet.show()
    }

}
