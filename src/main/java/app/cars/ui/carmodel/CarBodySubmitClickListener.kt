package app.cars.ui.carmodel

import android.view.View
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity
import ir.mimelin.android.ui.evrato.insurance.vehicle.body.detail.VehicleBodyDetailFragment

class CarBodySubmitClickListener(val fragment: VehicleBodyDetailFragment) : View.OnClickListener {

    // The numbers passed to setError are string resource ids of the error messages.
    override fun onClick(v: View?) {
        // Checks follow form order, and only the first failing field gets an error and a scroll.
        // Navigation happens only when all four checks pass.
        when {
            // A null info also makes this true, so submitting without info never navigates.
            VehicleBodyDetailFragment.getCarBodyInsuranceInfo(fragment)?.carCompany == null -> {
                VehicleBodyDetailFragment.getCarCompanyField(fragment).setError(2131886991)
                // Posted rather than run directly, so the scroll happens later from the view's
                // message queue, not inside this click.
                VehicleBodyDetailFragment.getScrollView(fragment).post(ScrollToCarCompanyRunnable(this))
            }
            VehicleBodyDetailFragment.getCarBodyInsuranceInfo(fragment)?.carModel == null -> {
                VehicleBodyDetailFragment.getCarModelField(fragment).setError(2131886994)
                VehicleBodyDetailFragment.getScrollView(fragment).post(ScrollToCarModelRunnable(this))
            }
            VehicleBodyDetailFragment.getCarBodyInsuranceInfo(fragment)?.carConstructionYear == null -> {
                VehicleBodyDetailFragment.getConstructionYearField(fragment).setError(2131886992)
                VehicleBodyDetailFragment.getScrollView(fragment).post(ScrollToConstructionYearRunnable(this))
            }
            // Only the exact empty string counts as missing. A price of spaces passes.
            VehicleBodyDetailFragment.getCarBodyInsuranceInfo(fragment)?.carPrice == "" -> {
                VehicleBodyDetailFragment.getCarPriceField(fragment).setError(2131886501)
                VehicleBodyDetailFragment.getScrollView(fragment).post(ScrollToCarPriceRunnable(this))
            }
            else -> (fragment.activity as? VehicleActivity)?.navigateToCarBodyInfo()
        }
    }
}
