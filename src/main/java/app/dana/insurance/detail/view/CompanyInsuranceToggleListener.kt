/*
 * Toggles the company-insurance switch and flips the matching flag on the fragment's info model.
 * It then shows or hides the employment ID field with an animated layout transition to match.
 */
package app.dana.insurance.detail.view

import android.view.View
import androidx.transition.TransitionManager
import ir.mimelin.android.ui.evrato.insurance.dana.detail.DanaDetailFragment

class CompanyInsuranceToggleListener(private val fragment: DanaDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.hasCompanyInsurance.toggleSwitch()
        // Flips the flag: false becomes true, and true or null becomes false. When info itself is
        // null nothing is set, and the check below hides the field.
        fragment.info?.apply { hasCompanyInsurance = fragment.info?.hasCompanyInsurance == false }
        if (fragment.info?.hasCompanyInsurance == true) {
            // The delayed transition must start before the visibility change so that the change is
            // animated.
            TransitionManager.beginDelayedTransition(fragment.mRootLayout)
            fragment.etEmploymentIdNumber.visibility = View.VISIBLE
        } else {
            TransitionManager.beginDelayedTransition(fragment.mRootLayout)
            fragment.etEmploymentIdNumber.visibility = View.GONE
        }
    }
}
