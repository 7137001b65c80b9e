/*
 * Handles the FlightsResponse of one search from InsurancePricePresenter. It shows departure and
 * return flights at the stored position, or hides progress when the reply is null, unsuccessful or
 * has no data.
 */
package app.di.flight.result

import api.client.BaseObserver
import app.flight.booking.model.FlightsResponse
import app.ui.base.fragment.BaseView

class ItemsObserver internal constructor(
        private val presenter: InsurancePricePresenter<*>,
        private val position: Int, view: BaseView?)
    : BaseObserver<FlightsResponse>(view) {

    override fun onSuccess(response: FlightsResponse?) {
        if (response != null && response.success && response.data != null) {
            presenter.view?.showFlights(
                    response.data?.departureFlights ?: arrayListOf(),
                    response.data?.returnFlights ?: arrayListOf(),
                    position)
        } else
            presenter.view?.hideProgress()
    }
}
