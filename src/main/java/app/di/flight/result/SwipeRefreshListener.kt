/*
 * Pull-to-refresh on the result list resets the fragment's results, the same call used by day taps
 * and the sheet's cancel.
 */
package app.di.flight.result

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.mimelin.android.ui.evrato.flight.result.FlightResultFragment

class SwipeRefreshListener(val fragment: FlightResultFragment)
	: SwipeRefreshLayout.OnRefreshListener {
	override fun onRefresh() {
		fragment.resetResults()
	}
}
