/*
 * Page contract that adds a search by type string.
 */
package app.flight.search.presenter

import app.di.evrato.charity.member.FlightResultsView
import app.ui.base.actions.PageContract

interface FlightSearchView<V: FlightResultsView> : PageContract<V> {
    fun searchFlights(type: String)
}
