/*
 * The display side of the airport picker. CitiesPresenter fills the recent list from local data
 * and the full list once the server answers.
 */
package ir.mimelin.android.ui.evrato.flight.cities.select_city

import app.flight.booking.model.Airport
import app.model.airport.LastSelectedAirport
import app.ui.base.fragment.BaseView

/**
 * The city list: recently chosen airports on top, every airport below.
 */
interface CitiesView : BaseView {
    fun showRecentSearches(lastSelected: ArrayList<LastSelectedAirport>)
    fun showCities(airports: ArrayList<Airport>)
}
