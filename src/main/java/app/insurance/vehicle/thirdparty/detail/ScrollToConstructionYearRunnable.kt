/*
 * Smoothly scrolls the fragment's scroll view so the construction year field's top is shown.
 */
package app.insurance.vehicle.thirdparty.detail

class ScrollToConstructionYearRunnable(val holder: VehicleDetailClickListener) : Runnable {

    override fun run() {
        holder.fragment.scrollView.smoothScrollTo(0, holder.fragment.inputConstructionYear.top)
    }

}
