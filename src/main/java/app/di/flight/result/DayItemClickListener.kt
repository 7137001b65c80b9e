/*
 * Handles a tap in the day strip. It moves the valid flag from the old dayIndex to the tapped day,
 * then styles and scrolls to that day. It writes the day into the search info's departure or
 * return date and reloads the results.
 */
package app.di.flight.result

import android.view.View
import ir.mimelin.android.ui.evrato.flight.result.FlightResultFragment

class DayItemClickListener(val fragment: FlightResultFragment)
	: (View, Int) -> Unit {

	override fun invoke(item: View, i: Int) {
		// Tapping the day already selected changes nothing and triggers no reload.
		if (i == fragment.dayIndex)
			return

		fragment.days[fragment.dayIndex].valid = false
		fragment.daysAdapter?.notifyItemChanged(fragment.dayIndex)
		fragment.dayIndex = i
		fragment.days[fragment.dayIndex].valid = true
		(item as? FlightResultFragment.DayItemView)?.applyStyle(true)
		fragment.scrollDaysTo(fragment.dayIndex)
		// apply date to search info
		if (fragment.isDeparture)
			fragment.info?.departureDate = fragment.days[fragment.dayIndex]
		else if (fragment.isReturn)
			fragment.info?.returnDate = fragment.days[fragment.dayIndex]
		fragment.resetResults()
	}
}
