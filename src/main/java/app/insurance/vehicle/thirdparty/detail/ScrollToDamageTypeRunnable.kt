package app.insurance.vehicle.thirdparty.detail

class ScrollToDamageTypeRunnable(val holder: VehicleDetailClickListener) : Runnable {

    /**
     * The target is the car type section's title, the field the missing-car-type check flags.
     */
    override fun run() {
        holder.fragment.scrollView.smoothScrollTo(0, holder.fragment.tvCarType.top)
    }

}
