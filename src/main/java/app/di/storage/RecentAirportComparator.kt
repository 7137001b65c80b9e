package app.di.storage

import app.model.airport.LastSelectedAirport
import kotlin.Comparator
import kotlin.comparisons.compareValues

// Orders airports by selection time, most recent first.
class RecentAirportComparator : Comparator<LastSelectedAirport> {
    /**
     * Arguments are swapped, so larger time sorts first, newest first.
     */
    override fun compare(a: LastSelectedAirport, b: LastSelectedAirport): Int =
        compareValues(b.time, a.time)
}
