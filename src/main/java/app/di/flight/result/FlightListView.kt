/*
 * View contract the flight list presenter drives: show departure and return flights with a date
 * index, or show an empty state.
 */
package app.di.flight.result

import app.flight.booking.model.FlightModel
import app.ui.base.fragment.BaseView
import java.util.ArrayList

interface FlightListView : BaseView {
	fun showFlights(oldDepartures: ArrayList<FlightModel>, oldReturns: ArrayList<FlightModel>, datesIndex: Int)
	fun showEmpty()
}
