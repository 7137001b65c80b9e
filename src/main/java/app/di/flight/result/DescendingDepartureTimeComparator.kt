package app.di.flight.result

import app.flight.booking.model.FlightModel
import java.util.Comparator

class DescendingDepartureTimeComparator<T>
	: Comparator<T> {

	override fun compare(o1: T, o2: T): Int {
		// Arguments are swapped, so the adult fare descends and missing ones sort last.
		return compareValues((o2 as FlightModel).pricing?.adult, (o1 as FlightModel).pricing?.adult)
	}
}
