/*
 * Clears the construction year field's error state and opens a selection sheet of the fragment's
 * construction years. The current year is preselected by its icon resource. The chosen item goes
 * back to the fragment's item click handler, keyed by the construction year sheet id.
 */
package app.insurance.vehicle.thirdparty.detail

import android.view.View
import app.ui.sheet.SelectItemBottomSheet
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail.VehicleDetailFragment

class ConstructionYearClickListener(val fragment: VehicleDetailFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.inputConstructionYear.setNormalMode()

        val selectionSheet =
            SelectItemBottomSheet(fragment.activity!!, fragment.constructionYearId)

        selectionSheet.setTitle(fragment.getString(R.string.select_construction_year))
        selectionSheet.setOnItemClickListener(fragment)
        selectionSheet.setSelectedId(fragment.info?.carConstructionYear?.getIconRes())
        selectionSheet.setItems(fragment.constructionYears)
        selectionSheet.show()
    }

}
