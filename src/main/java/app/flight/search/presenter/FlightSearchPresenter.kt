/*
 * Runs the two loads behind a search. First it fetches charities by type, which
 * FlightSearchSubscriber handles. In server mode it then fetches recurrent payments, which
 * FlightListSubscriber handles. Each subscription is added to compositeDisposable.
 */
package app.flight.search.presenter

import app.charity.model.Charity
import app.data.DataManager
import app.di.evrato.charity.member.FlightResultsView
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class FlightSearchPresenter<V>(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider,
        disposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, disposable), FlightSearchView<V>
        where V : FlightResultsView{

    override fun searchFlights(type: String) {
        view?.showLoading()
        compositeDisposable.add(dataManager.getCharityByType(type)
                .compose(schedulerProvider.transformer())
                .subscribeWith(FlightSearchSubscriber(this, view)))
    }

    /**
     * FlightSearchSubscriber calls this in server mode. The passengers list is not used here and
     * is handed on so the view gets it along with the payments.
     */
    fun loadFlights(passengers: ArrayList<Charity>) {
        view?.showLoading()
        compositeDisposable.add(dataManager.getCharityRecurrentPayments()
                .compose(schedulerProvider.transformer())
                .subscribeWith(FlightListSubscriber(this, passengers, view)))
    }
}
