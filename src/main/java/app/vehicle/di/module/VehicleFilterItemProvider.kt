package app.vehicle.di.module

import ir.mimelin.android.ui.useful.FilterItemView
import ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity

class VehicleFilterItemProvider(private val activity: VehicleActivity) :
    () -> FilterItemView {

    /**
     * Returns activity.sortView itself on every call and never builds a new view.
     */
    override fun invoke(): FilterItemView {
        return activity.sortView
    }

}
