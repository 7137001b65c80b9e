/*
 * As a TimerTask it runs on its Timer's thread. It reads a snapshot of the adapter's airports and
 * does not change the adapter itself; its results go back through postSearchResults.
 */
package ir.mimelin.android.ui.evrato.flight.cities.select_city

import java.util.Locale
import java.util.TimerTask

/**
 * Finds the airports whose city, name, long name or IATA code contains label, ignoring case, and
 * hands them to the adapter. It runs once: it cancels itself after posting.
 */
class CitiesSearchTask(
    private val adapter: CitiesListView.CitySearchAdapter,
    private val label: String
) : TimerTask() {

    override fun run() {
        val query = label.toLowerCase(Locale.getDefault())
        val cities = ArrayList<CitiesListActivity.CityItem>()
        val labels = ArrayList<CharSequence>()
        // Iterating over a copy keeps the loop on a fixed list. Rows without an airport are
        // skipped.
        for (item in ArrayList(adapter.getAllCities())) {
            val airport = item.airport ?: continue
            if (listOf(airport.region, airport.name, airport.longName, airport.iataCode)
                    .any { it.toLowerCase(Locale.getDefault()).contains(query) }) {
                cities.add(item)
                // labels runs parallel to cities: one region for each matched row, in the same
                // order.
                labels.add(airport.region)
            }
        }
        // cancel() stops any further runs if the task was scheduled to repeat; it does not end
        // this run.
        cancel()
        adapter.postSearchResults(cities, labels)
    }
}
