/*
 * Clears the car company field's error state and opens a grid selection sheet listing the
 * fragment's car companies. The current company is preselected by its icon resource. The pick goes
 * back to the fragment, which is the sheet's item click listener, under the car company sheet id.
 */
package app.insurance.vehicle.thirdparty.detail

import android.view.View
import app.ui.sheet.SelectItemBottomSheet
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail.VehicleDetailFragment

class CarCompanyClickListener(val fragment: VehicleDetailFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.inputCarCompany.setNormalMode()

        val selectionSheet =
            SelectItemBottomSheet(
                fragment.activity!!,
                fragment.carCompanyId
            )

        selectionSheet.setTitle(fragment.getString(R.string.select_car_company))
        selectionSheet.setUseGrid(true)
        selectionSheet.setSelectedId(fragment.info?.carCompany?.getIconRes())
        selectionSheet.setOnItemClickListener(fragment)
        selectionSheet.setItems(fragment.carCompanies)
        selectionSheet.show()
    }

}
