/*
 * Turns off selection on the fragment's adapter, and does nothing when no adapter is set.
 */
package app.insurance.vehicle.thirdparty.detail

class DismissRunnable(val holder: VehicleDetailClickListener) : Runnable {

    override fun run() {
        holder.fragment.adapter?.disableSelection()
    }

}
