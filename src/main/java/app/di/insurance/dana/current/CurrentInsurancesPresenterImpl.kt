/*
 * Loads the user's current insurance requests. Outside server mode it asks the view for a login
 * dialog and stops. Otherwise it shows progress, requests the data on the provider's schedulers,
 * and hands the result to CurrentInsurancesResponseObserver.
 */
package app.di.insurance.dana.current

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class CurrentInsurancesPresenterImpl<V : CurrentInsurancesView>(dataManager: DataManager,
                                                                schedulerProvider: SchedulerProvider,
                                                                compositeDisposable: CompositeDisposable) :
        BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CurrentInsurancesPresenter<V> {
    override fun fetchInsurances() {
        if (!dataManager.isServerMode()) {
            view?.showMustLoginDialog()
            return
        }
        view?.showProgress()
        val observer = CurrentInsurancesResponseObserver(this, view)
        dataManager.getMehreDana()
                .compose(schedulerProvider.transformer())
                .subscribe(observer)
        // The observer is also a disposable, so adding it lets the shared composite dispose of the
        // pending request.
        compositeDisposable.add(observer)
    }

}
