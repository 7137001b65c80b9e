/*
 * Handles the charities found for a type. Outside server mode it shows them at once with an empty
 * payment list. In server mode it chains to loadFlights.
 */
package app.flight.search.presenter

import api.client.BaseObserver
import app.charity.model.AvailableCharitiesResponse
import app.ui.base.fragment.BaseView

class FlightSearchSubscriber(
        val presenter: FlightSearchPresenter<*>,
        view: BaseView?
) : BaseObserver<AvailableCharitiesResponse>(view) {

    override fun onSuccess(value: AvailableCharitiesResponse?) {
        val charities = value?.data?.charities
        // A null or empty list only hides progress, and showResults is never called.
        if (charities != null && charities.size > 0) {
            if (!presenter.dataManager.isServerMode()) {
                presenter.view?.hideProgress()
                presenter.view?.showResults(charities, ArrayList())
            } else presenter.loadFlights(charities)
        } else presenter.view?.hideProgress()
    }
}
