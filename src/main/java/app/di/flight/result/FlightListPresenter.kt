/*
 * Presenter contract for the flight list: select a flight, at position 0 by default, or reload.
 */
package app.di.flight.result

import app.flight.booking.model.FlightInfo
import app.ui.base.actions.PageContract

interface FlightListPresenter<V : FlightListView>
	: PageContract<V> {

	fun selectFlight(info: FlightInfo, position: Int = 0)
	fun reload()
}
