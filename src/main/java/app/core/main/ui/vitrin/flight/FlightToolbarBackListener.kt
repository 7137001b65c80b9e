/*
 * Forwards a click on the custom toolbar's action icon to the flight activity it was built with,
 * one listener per activity.
 */
package app.core.main.ui.vitrin.flight

import ir.mimelin.android.ui.vitrin.flight.FlightActivity
import ir.mimelin.android.widget.CustomToolbar

class FlightToolbarBackListener(private val activity: FlightActivity) : CustomToolbar.OnActionIconClickListener {
    /**
     * The toolbar action icon behaves like the system back button.
     */
    override fun onActionIconClick() {
        activity.onBackPressed()
    }
}
