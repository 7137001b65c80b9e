/*
 * Observer for one passengers load that keeps the presenter's loadingCount of pending loads in
 * step and hands the passenger list to the view only when the response reports success and carries
 * data.
 */
package app.di.flight.passengers

import api.client.BaseObserver
import app.flight.booking.model.FlightPassengersResponse
import app.ui.base.fragment.BaseView

class PassengersLoadTask(
    private val presenter: PassengersPresenter2<*>, view: BaseView?, hideLoading: Boolean
) : BaseObserver<FlightPassengersResponse>(view, hideLoadingOnNext = hideLoading) {

    override fun onSuccess(response: FlightPassengersResponse?) {
        // Decrement before the zero check so this load counts as done; with two loads pending, the
        // first success leaves 1 and progress stays visible.
        presenter.loadingCount--
        if (presenter.loadingCount == 0) (presenter.view as PassengersView?)?.hideProgress()

        if (response != null && response.success && response.data != null) {
            (presenter.view as PassengersView?)?.setPassengers(response.data!!.passengers)
        }
    }

    override fun onError(t: Throwable) {
        // A failed load is no longer pending either.
        presenter.loadingCount--
        super.onError(t)
    }
}
