/*
 * Clears the discount year field's error state and opens a selection sheet of the fragment's
 * discount years. The stored discount year is preselected by its icon resource, and the pick
 * returns to the fragment under the discount year sheet id.
 */
package app.insurance.vehicle.thirdparty.detail

import android.view.View
import app.ui.sheet.SelectItemBottomSheet
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail.VehicleDetailFragment

class DiscountYearClickListener(val fragment: VehicleDetailFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.inputDiscountYear.setNormalMode()

        val selectionSheet =
            SelectItemBottomSheet(fragment.activity!!, fragment.discountYearId)

        selectionSheet.setTitle(fragment.getString(R.string.select_discount_years))
        selectionSheet.setOnItemClickListener(fragment)
        selectionSheet.setSelectedId(fragment.info?.discountYear?.getIconRes())
        selectionSheet.setItems(fragment.discountYears)
        selectionSheet.show()
    }

}
