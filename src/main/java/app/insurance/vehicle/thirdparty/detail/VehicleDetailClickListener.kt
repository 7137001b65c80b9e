/*
 * Validates the vehicle detail form held by the fragment when a view is clicked, and asks the
 * hosting activity to move on only when every required value is present. It reads the fragment's
 * info object, sets an error string on the first missing field's input, and for the first three
 * fields posts a runnable to the root layout's queue so it runs after this click handling returns.
 * Which discount field is required depends on the damage history flag.
 */
package app.insurance.vehicle.thirdparty.detail

import android.os.Handler
import android.view.View
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.detail.VehicleDetailFragment

class VehicleDetailClickListener(val fragment: VehicleDetailFragment) : View.OnClickListener {

    // Checks the form fields in order and stops at the first one that is missing
    override fun onClick(v: View?) {
        // If info itself is null, the safe call yields null here, so this first check fires and
        // the car company error is shown.
        if (fragment.info?.carCompany == null) {
            fragment.inputCarCompany.setError(R.string.insurance_undefined_car_company)
            fragment.rootLayout.post(ScrollToCarCompanyRunnable(this))
            return
        }
        if (fragment.info?.carModel == null) {
            fragment.inputCarModel.setError(R.string.insurance_undefined_car_model)
            fragment.rootLayout.post(ScrollToCarModelRunnable(this))
            return
        }
        if (fragment.info?.carConstructionYear == null) {
            fragment.inputConstructionYear.setError(R.string.insurance_undefined_construction_year)
            fragment.rootLayout.post(ScrollToConstructionYearRunnable(this))
            return
        }
        // Car type has no text input, so a message is shown instead and the adapter's selection is
        // enabled.
        if (fragment.info?.carType == null) {
            fragment.showResMessage(R.string.insurance_undefined_car_type)
            fragment.rootLayout.post(ScrollToDamageTypeRunnable(this))
            fragment.adapter?.enableSelection()
            // The no-argument Handler binds to the current thread's looper, so DismissRunnable
            // runs on this thread 800 ms later.
            Handler().postDelayed(DismissRunnable(this), 800)
            return
        }
        // Only an empty string counts as missing here; a null expiry passes this check, and no
        // scroll is posted.
        if (fragment.info?.carInsuranceExpiry == "") {
            fragment.inputExpiry.setError(R.string.insurance_undefined_insurance_expiry)
            return
        }
        // A null or false flag takes the else branch, which needs only the plain discount year.
        if (fragment.info?.hasDamageHistory == true) {
            if (fragment.info?.discountYearBeforeDamage == null) {
                fragment.inputDiscountYearBeforeDamage.setError(R.string.insurance_undefined_discount_year_before_damage)
                return
            }
            if (fragment.info?.damageType == null) {
                fragment.inputDamageType.setError(R.string.insurance_undefined_damage_type)
                return
            }
        } else {
            if (fragment.info?.discountYear == null) {
                fragment.inputDiscountYear.setError(R.string.insurance_undefined_discount_year)
                return
            }
        }
        (fragment.getBaseActivity() as? VehicleActivity)?.navigateToThirdPartyDetails()
    }
}
