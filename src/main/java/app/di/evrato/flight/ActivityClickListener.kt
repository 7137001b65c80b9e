/*
 * Forwards each click to FlightActivity.onSortClicked; the view argument is ignored and may be
 * null.
 */
package app.di.evrato.flight

import android.view.View
import ir.mimelin.android.ui.vitrin.flight.FlightActivity

/**
 * A tap on the toolbar's sort view.
 */
class ActivityClickListener(private val activity: FlightActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onSortClicked()
    }
}
