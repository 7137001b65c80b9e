package app.vehicle.di.module

import ir.mimelin.android.widget.CustomToolbar

class VehicleToolbarBackListener(private val activity: VehicleActivity) :
    CustomToolbar.OnActionIconClickListener {

    /**
     * The action icon acts as back, using the activity's plain back handling.
     */
    override fun onActionIconClick() {
        activity.onBackPressed()
    }

}
