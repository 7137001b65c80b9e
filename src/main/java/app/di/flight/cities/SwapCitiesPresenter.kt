/*
 * Presenter for the search form: it swaps and saves the cities of a FlightInfo, touching only that
 * object and DataManager.
 */
package app.di.flight.cities

import app.data.DataManager
import app.flight.booking.model.FlightInfo
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SwapCitiesPresenter<V : FlightFormMvpView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    disposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, disposable), FlightFormView<V> {

    override fun swapCities(info: FlightInfo) {
        // Example: origin A and destination B become origin B and destination A; a null side moves
        // across as null.
        val origin = info.origin
        info.origin = info.destination
        info.destination = origin
    }

    override fun saveAirports(info: FlightInfo) {
        // Null sides are skipped, and the origin is saved before the destination.
        info.origin?.let { dataManager.saveLastAirport(it) }
        info.destination?.let { dataManager.saveLastAirport(it) }
    }
}
