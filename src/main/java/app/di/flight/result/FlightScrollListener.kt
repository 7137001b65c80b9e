/*
 * Logs each scroll event of the flight list and passes every vertical scroll delta to
 * moveHeaderText. When scrolling comes to rest, it calls moveHeaderText(0).
 */
package app.di.flight.result

import androidx.recyclerview.widget.RecyclerView
import app.util.Logger
import ir.mimelin.android.ui.evrato.flight.result.FlightResultFragment

class FlightScrollListener(val fragment: FlightResultFragment)
	: RecyclerView.OnScrollListener() {

	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		Logger.log("FlightResultFragment, recycler view onScrollStateChanged: $newState")
		super.onScrollStateChanged(recyclerView, newState)
		// Idle is the only state that triggers a call here; the dragging and settling states are
		// only logged.
		if (newState == RecyclerView.SCROLL_STATE_IDLE)
			fragment.moveHeaderText(0)
	}

	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		Logger.log("FlightResultFragment, recycler view scrolled: $dx , $dy")
		super.onScrolled(recyclerView, dx, dy)

		fragment.moveHeaderText(dy)
	}
}
