/*
 * Routes a tap on the custom toolbar's action icon to the vehicle activity's onBackPressed.
 */
package app.vehicle.di.module

import ir.mimelin.android.widget.CustomToolbar
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity

class VehicleToolbarBackListener(private val activity: VehicleActivity) :
    CustomToolbar.OnActionIconClickListener {

    override fun onActionIconClick() {
        activity.onBackPressed()
    }

}
