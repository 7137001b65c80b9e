/*
 * Smoothly scrolls the fragment's scroll view so the car model field's top is shown.
 */
package app.insurance.vehicle.thirdparty.detail

class ScrollToCarModelRunnable(val holder: VehicleDetailClickListener) : Runnable {

    override fun run() {
        holder.fragment.scrollView.smoothScrollTo(0, holder.fragment.inputCarModel.top)
    }

}
