/*
 * On a click, resets the construction-year input and opens a bottom sheet of the fragment's year
 * list. Info's current year icon marks the preselected item, and the pick goes to the fragment.
 */
package app.cars.ui.carmodel

import android.view.View
import ir.mimelin.android.R
import app.ui.sheet.SelectItemBottomSheet
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.detail.VehicleBodyDetailFragment

class VehicleBodyYearClickListener(
    private val fragment: VehicleBodyDetailFragment
    ) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.inputConstructionYear.setNormalMode()
        // fragment.activity!! throws if the fragment is detached.
        val selectYearBottomSheet = SelectItemBottomSheet(
            fragment.activity!!, fragment.yearType
        )
        selectYearBottomSheet.title = fragment.getString(R.string.select_construction_year)
        selectYearBottomSheet.setOnItemClickListener(fragment)
        selectYearBottomSheet.setSelectedId(fragment.info?.carConstructionYear?.getIconRes())
        selectYearBottomSheet.setItems(fragment.constructionYearList)
        selectYearBottomSheet.show()
    }

}
