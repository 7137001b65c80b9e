/*
 * Click handler that opens the held fragment's obligation picker and ignores the clicked view.
 */
package app.vehicle.di.thirdparty.result

import android.view.View
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.result.VehicleResultFragment

class VehicleResultShowListener constructor(val fragment: VehicleResultFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openObligationPicker()
    }
}
