/*
 * On a click, clears the company input's mode and opens a grid bottom sheet of the fragment's
 * company list. Info's current company icon marks the preselected item, and the fragment itself
 * receives the chosen item.
 */
package app.cars.ui.carmodel

import android.view.View
import ir.mimelin.android.R
import app.ui.sheet.SelectItemBottomSheet
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.detail.VehicleBodyDetailFragment

class VehicleBodyCompanyClickListener(
    private val fragment: VehicleBodyDetailFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.inputCarCompany.setNormalMode()
        // fragment.activity!! throws if the fragment is not attached to an activity.
        val selectCompanyBottomSheet =
            SelectItemBottomSheet(
                fragment.activity!!, fragment.companyType
            )
        selectCompanyBottomSheet.title =
            fragment.getString(R.string.select_car_company)
        selectCompanyBottomSheet.setUseGrid(true)
        selectCompanyBottomSheet.setSelectedId(fragment.info?.carCompany?.getIconRes())
        // The fragment handles this pick, as it does in the model and year sheets.
        selectCompanyBottomSheet.setOnItemClickListener(fragment)
        selectCompanyBottomSheet.setItems(fragment.companyList)
        selectCompanyBottomSheet.show()
    }

}
