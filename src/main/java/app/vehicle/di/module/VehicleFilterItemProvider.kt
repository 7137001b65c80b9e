package app.vehicle.di.module

import ir.mimelin.android.ui.useful.FilterItemView

class VehicleFilterItemProvider(private val activity: VehicleActivity) :
    () -> FilterItemView {

    /**
     * Returns activity.sortView6 itself on every call and never builds a new view.
     */
    override fun invoke(): FilterItemView {
        return activity.sortView6
    }

}
