/*
 * Answers the result screen's bottom sheet. Done goes back through the hosting FlightActivity, if
 * the host is one, and cancel reloads the results.
 */
package app.di.flight.result

import app.ui.sheet.BottomSheetMessage
import ir.mimelin.android.ui.vitrin.flight.FlightActivity
import ir.mimelin.android.ui.evrato.flight.result.FlightResultFragment

class FlightResultNavigator(val fragment: FlightResultFragment)
	: BottomSheetMessage.ActionListener {

	override fun onDone() {
		(fragment.baseActivity as? FlightActivity)?.onBackPressed()
	}

	override fun onCancel() {
		fragment.resetResults()
	}
}
