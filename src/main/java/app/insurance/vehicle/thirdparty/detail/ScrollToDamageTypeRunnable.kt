package app.insurance.vehicle.thirdparty.detail

class ScrollToDamageTypeRunnable(val holder: VehicleDetailClickListener) : Runnable {

    /**
     * The target is the whole damage section's top, not the damage type field itself.
     */
    override fun run() {
        holder.fragment.scrollView.smoothScrollTo(0, holder.fragment.damageSection.top)
    }

}
