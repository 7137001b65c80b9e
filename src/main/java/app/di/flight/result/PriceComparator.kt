/*
 * Orders FlightModel items ascending by durationMinutes; any element that is not a FlightModel
 * makes the cast throw.
 */
package app.di.flight.result

import app.flight.booking.model.FlightModel
import java.util.Comparator

class PriceComparator<T>
	: Comparator<T> {

	override fun compare(o1: T, o2: T): Int {
		return compareValues((o1 as FlightModel).durationMinutes, (o2 as FlightModel).durationMinutes)
	}
}
