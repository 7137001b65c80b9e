/*
 * Handles taps on the car model field, which depends on a company being chosen first. With no
 * company, it shows a message and scrolls back to the company field. Otherwise it opens a sheet of
 * that company's models and reports the pick to the fragment.
 */
package app.insurance.vehicle.thirdparty.detail

import android.view.View
import app.ui.sheet.SelectItemBottomSheet
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail.VehicleDetailFragment

class CarModelClickListener(val fragment: VehicleDetailFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.inputCarModel.setNormalMode()

        // A car model can only be picked once a car company is chosen
        if (fragment.info?.carCompany == null) {
            fragment.apply {
                showResMessage(R.string.select_car_company_first)
                // Posting the scroll to the scroll view's queue makes it run after this click
                // handler returns.
                scrollView.post(CarCompanyErrorScrollRunnable(this@CarModelClickListener))
            }
        } else {
            val selectionSheet =
                SelectItemBottomSheet(fragment.activity!!, fragment.carModelId)

            selectionSheet.setTitle(fragment.getString(R.string.select_car_model))
            selectionSheet.setOnItemClickListener(fragment)
            selectionSheet.setSelectedId(fragment.info?.carModel?.getIconRes())

            // A company with no model list gives an empty sheet rather than null items.
            val carModels = fragment.info?.carCompany?.getModels() ?: ArrayList()
            selectionSheet.setItems(carModels)
            selectionSheet.show()
        }
    }

}
