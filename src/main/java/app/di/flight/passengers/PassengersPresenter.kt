/*
 * Contract the passenger page's presenter fulfils on top of PageContract, bound to a view that
 * implements PassengersView.
 */
package app.di.flight.passengers

import app.flight.booking.model.FlightInfo
import app.flight.booking.model.PassengerDataRequest
import app.ui.base.actions.PageContract

interface PassengersPresenter<V : PassengersView> : PageContract<V> {
    fun submitOrder(request: PassengerDataRequest, info: FlightInfo)
    fun showItemRef(item: FlightInfo)
    fun clearPending()
}
