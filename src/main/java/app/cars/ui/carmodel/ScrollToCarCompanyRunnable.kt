/*
 * Posted by CarBodySubmitClickListener, smoothly scrolls the fragment's scroll view vertically to
 * the car company input's top, keeping x at 0.
 */
package app.cars.ui.carmodel

import ir.mimelin.android.ui.evrato.insurance.vehicle.body.detail.VehicleBodyDetailFragment

class ScrollToCarCompanyRunnable(private val submitListener: CarBodySubmitClickListener) : Runnable {
    override fun run() {
        submitListener.fragment.mScrollView.smoothScrollTo(
            0,
            submitListener.fragment.inputCarCompany.top
        )
    }
}
