/*
 * Click handler that asks the fragment's activity to open the third-party info page. If that
 * activity is not a VehicleActivity, the click does nothing.
 */
package app.vehicle.di.thirdparty.preview

import android.view.View
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.preview.VehiclePreviewFragment

class VehiclePreviewClickListener constructor(val fragment: VehiclePreviewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        (fragment.getBaseActivity() as? VehicleActivity)?.navigateToThirdPartyInfo()
    }
}
