/*
 * Receives the airport list that CitiesPresenter requests and hands it to the presenter's current
 * view; if no view is attached, the result goes nowhere.
 */
package ir.mimelin.android.ui.evrato.flight.cities.select_city

import api.client.BaseObserver
import app.flight.booking.model.AirportsResponse
import app.ui.base.fragment.BaseView

class CitiesObserver(private val presenter: CitiesPresenter<*>, view: BaseView?) :
    BaseObserver<AirportsResponse>(view) {

    /**
     * A response without data shows an empty list.
     */
    override fun onSuccess(response: AirportsResponse?) {
        presenter.view?.showCities(response?.data?.airports ?: arrayListOf())
    }
}
