/*
 * Turns a tap at a position in the search results into the chosen airport on CitiesListView,
 * reading that row's airport before the screen is reset.
 */
package ir.mimelin.android.ui.evrato.flight.cities.select_city

import android.view.View

/**
 * A tap on the airport list picks that airport; the recent airports come back for the next pick.
 */
class CitiesItemSelectedLambda(private val view: CitiesListView) : (View, Int) -> Unit {

    override fun invoke(itemView: View, position: Int) {
        // Read before resetState, which empties the search results.
        val city = view.searchAdapter.getCity(position).airport
        view.resetState()
        view.selectAirport(city)
    }
}
