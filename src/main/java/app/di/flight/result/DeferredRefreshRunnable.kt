/*
 * Runnable whose only action, when run, is to open the fragment's date picker.
 */
package app.di.flight.result

import ir.mimelin.android.ui.evrato.flight.result.FlightResultFragment

class DeferredRefreshRunnable(val fragment: FlightResultFragment)
	: Runnable {

	override fun run() {
		fragment.showDatePicker()
	}
}
