/*
 * Runs the passengers screen's network calls. Each method shows progress, builds an Rx stream from
 * dataManager, applies schedulerProvider.transformer(), then subscribes an observer and adds it to
 * compositeDisposable. submitOrder reserves the flights and hands the reply to
 * SearchResultSubscriber. showItemRef and clearPending share loadingCount with their observers, so
 * progress appears on the first outstanding call and is hidden only when the count falls back to
 * zero.
 */
package app.di.flight.passengers

import app.data.DataManager
import app.flight.booking.model.FlightInfo
import app.flight.booking.model.FlightReserveRequest
import app.flight.booking.model.PassengerDataRequest
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class PassengersPresenter2<V : PassengersView>(dataManager: DataManager,
											   schedulerProvider: SchedulerProvider,
											   compositeDisposable: CompositeDisposable)
	: BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), PassengersPresenter<V> {

	/**
	 * Counts showItemRef and clearPending calls still in flight; ProgressSubscriber decrements it
	 * on success and on error. Example: two calls raise it to 2, the first reply drops it to 1,
	 * and progress stays until the second reaches 0.
	 */
	var loadingCount = 0

	override fun submitOrder(request: PassengerDataRequest, info: FlightInfo) {
		view?.showProgress()
		// A missing departure or return model becomes an empty flight id, and the passenger counts
		// are the sizes of the three passenger lists.
		val requestInput = FlightReserveRequest(info.departureFlightModel?.flightId
				?: "", info.returnFlightModel?.flightId ?: "",
				info.adultPassengers.size, info.childPassengers.size, info.infantPassengers.size)
		val subscriber = dataManager.reserveFlight(requestInput.toParamMap())
				.compose(schedulerProvider.transformer())
		val subscription = SearchResultSubscriber(this, info, request, view)
		subscriber.subscribe(subscription)
		compositeDisposable.add(subscription)
	}

	override fun showItemRef(info: FlightInfo) {
		loadingCount++
		if (loadingCount == 1)
			view?.showProgress()
		val requestInput = FlightReserveRequest(info.departureFlightModel?.flightId
				?: "", info.returnFlightModel?.flightId ?: "",
				info.adultPassengers.size, info.childPassengers.size, info.infantPassengers.size)
		val subscriber = dataManager.reserveFlight(requestInput.toParamMap())
				.compose(schedulerProvider.transformer())
		// false goes to BaseObserver as hideLoadingOnNext, leaving hiding to the loadingCount
		// check in onSuccess.
		val subscription = ProgressSubscriber(this, view, false)
		subscriber.subscribe(subscription)
		compositeDisposable.add(subscription)
	}

	override fun clearPending() {
		loadingCount++
		if (loadingCount == 1)
			view?.showProgress()
		val subscriber = dataManager.getPreviousPassengers()
				.compose(schedulerProvider.transformer())
		val subscription = PassengersLoadTask(this, view, false)
		subscriber.subscribe(subscription)
		compositeDisposable.add(subscription)
	}
}
