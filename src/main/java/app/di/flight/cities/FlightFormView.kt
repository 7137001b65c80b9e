/*
 * Presenter contract for the search form. SwapCitiesPresenter implements both operations by
 * changing or reading the FlightInfo passed in, and keeps no copy of it.
 */
package app.di.flight.cities

import app.flight.booking.model.FlightInfo
import app.ui.base.actions.PageContract

interface FlightFormView<V : FlightFormMvpView> : PageContract<V> {

    /**
     * Exchanges the origin and destination of info.
     */
    fun swapCities(info: FlightInfo)

    /**
     * Adds the chosen airports to the recent-airports history that the city list shows first.
     */
    fun saveAirports(info: FlightInfo)
}
