/*
 * Starts the airport picker. The recent airports show at once from local data, then a single
 * request for all airports runs through CitiesObserver, which fills the list when it returns.
 */
package ir.mimelin.android.ui.evrato.flight.cities.select_city

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CitiesPresenter<V : CitiesView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    disposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, disposable), CitiesMvpPresenter<V> {

    override fun onViewPrepared() {
        // Recent airports come first, so the screen has rows while the request runs.
        view?.showRecentSearches(dataManager.getLastAirports())
        view?.showProgress()
        // An empty match asks for every airport; the list view filters them as the user types.
        compositeDisposable.add(
            dataManager.searchAirports("")
                .compose(schedulerProvider.transformer())
                .subscribeWith(CitiesObserver(this, view))
        )
    }
}
