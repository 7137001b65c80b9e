/*
 * Observes the reservation call made by showItemRef. It decrements the presenter's loadingCount
 * and hides progress once the count is zero. A successful reply with data goes to setPriceSummary.
 */
package app.di.flight.passengers

import api.client.BaseObserver
import app.flight.booking.model.PassengerDataInputResponse
import app.ui.base.fragment.BaseView

class ProgressSubscriber(val presenter: PassengersPresenter2<*>, view: BaseView?, hideLoadingOnNext: Boolean) : BaseObserver<PassengerDataInputResponse>(view, hideLoadingOnNext = hideLoadingOnNext) {
	override fun onSuccess(response: PassengerDataInputResponse?) {
		presenter.loadingCount--
		if (presenter.loadingCount == 0)
			presenter.view?.hideProgress()
		if (response?.success == true && response.data != null)
			presenter.view?.setPriceSummary(response.data!!)
	}

	override fun onError(t: Throwable) {
		// A failed load is no longer pending either.
		presenter.loadingCount--
		super.onError(t)
	}
}
