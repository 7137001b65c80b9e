/*
 * Turns a FlightInfo into a searchFlights request on the DataManager and runs it on the schedulers
 * from SchedulerProvider. It adds each request to the shared CompositeDisposable, so the
 * subscription is owned and cleared with the presenter. ItemsObserver receives the reply and
 * passes the flights to the view. reload picks between the no-internet and empty states from the
 * server-mode flag.
 */
package app.di.flight.result

import app.data.DataManager
import app.flight.booking.model.FlightInfo
import app.ui.widget.TripType
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class InsurancePricePresenter<V : FlightListView>(dataManager: DataManager,
                                                  schedulerProvider: SchedulerProvider,
                                                  compositeDisposable: CompositeDisposable) :
        BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), FlightListPresenter<V> {
    override fun selectFlight(info: FlightInfo, position: Int) {
        val service = dataManager
        // A missing origin, destination or date is sent as an empty string, and a one-way trip
        // sends "-" as its return date. The same position goes both to the request and to
        // ItemsObserver, so results return to that slot.
        compositeDisposable.add(service.searchFlights(
                info.tripType.value,
                info.origin?.iataCode ?: "",
                info.destination?.iataCode ?: "",
                info.countPassengers(),
                (info.departureDate?.toIsoString() ?: ""),
                if (info.tripType == TripType.ONE_WAY) "-" else (info.returnDate?.toIsoString() ?: ""),
                position) .compose(schedulerProvider.transformer())
                .subscribeWith(ItemsObserver(this, position, view)))
    }

    override fun reload() {
        // A user not logged in gets the login dialog; otherwise showEmpty moves on to the next step.
        if (!dataManager.isServerMode())
            view?.showNoInternet(true)
        else
            view?.showEmpty()
    }

    override fun showRetry() {

    }
}
