/*
 * Opens the car model bottom sheet only once a car company is chosen. Otherwise it shows a message
 * and scrolls to the company input. The models listed come from the chosen company, and the
 * fragment handles the pick.
 */
package app.cars.ui.carmodel

import android.view.View
import ir.mimelin.android.R
import app.ui.sheet.SelectItemBottomSheet
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.detail.VehicleBodyDetailFragment

class VehicleBodyModelClickListener(
    private val fragment: VehicleBodyDetailFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.inputCarModel.setNormalMode()
        if (fragment.info?.carCompany == null) {
            fragment.showResMessage(R.string.message_car_company_not_select)
            // post queues the scroll on the view's UI thread instead of running it inside this
            // click, with the company input's top as the y target.
            fragment.mScrollView.post {
                fragment.mScrollView.smoothScrollTo(
                    0,
                    fragment.inputCarCompany.top
                )
            }
            // Returns early, so no sheet opens without a company.
            return
        }

        val selectModelBottomSheet =
            SelectItemBottomSheet(
                fragment.activity!!, fragment.modelType
            )
        selectModelBottomSheet.title =
            fragment.getString(R.string.select_car_model)
        selectModelBottomSheet.setOnItemClickListener(fragment)
        selectModelBottomSheet.setSelectedId(fragment.info?.carModel?.getIconRes())
        // Falls back to an empty list if info, the company or its models yield null.
        val models = fragment.info?.carCompany?.getModels() ?: ArrayList()
        selectModelBottomSheet.setItems(models)
        selectModelBottomSheet.show()
    }

}
