/*
 * Validates the car form on submit. The first missing field, checked in the order company, model,
 * construction year, price, gets an error and a posted scroll to it. Only when all four pass does
 * the host activity move on to the body info step.
 */
package app.cars.ui.carmodel

import android.view.View
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.detail.VehicleBodyDetailFragment
import ir.mimelin.android.R

class CarBodySubmitClickListener(val fragment: VehicleBodyDetailFragment) : View.OnClickListener {

    // The numbers passed to setError are string resource ids of the error messages.
    override fun onClick(v: View?) {
        // Only the first failing branch runs, so with company and model both missing, only company
        // is flagged on this click.
        when {
            fragment.info?.carCompany == null -> {
                fragment.inputCarCompany.setError(R.string.select_car_company)
                fragment.mScrollView.post(ScrollToCarCompanyRunnable(this))
            }
            fragment.info?.carModel == null -> {
                fragment.inputCarModel.setError(R.string.select_car_model)
                fragment.mScrollView.post(ScrollToCarModelRunnable(this))
            }
            fragment.info?.carConstructionYear == null -> {
                fragment.inputConstructionYear.setError(R.string.select_construction_year)
                fragment.mScrollView.post(ScrollToConstructionYearRunnable(this))
            }
            // Only an empty string counts as a missing price here.
            fragment.info?.carPrice == "" -> {
                fragment.inputCarPrice.setError(R.string.error_empty_car_price)
                fragment.mScrollView.post(ScrollToCarPriceRunnable(this))
            }
            else -> (fragment.activity as? VehicleActivity)?.navigateToCarBodyInfo()
        }
    }
}
