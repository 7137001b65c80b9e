package app.di.flight.result

import app.flight.booking.model.FlightModel
import java.util.Comparator

class DepartureTimeComparator<T>
	: Comparator<T> {

	override fun compare(o1: T, o2: T): Int {
		// Sorts ascending by adult fare, with a missing pricing sorting first.
		return compareValues((o1 as FlightModel).pricing?.adult, (o2 as FlightModel).pricing?.adult)
	}
}
