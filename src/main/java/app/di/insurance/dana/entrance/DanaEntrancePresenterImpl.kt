/*
 * Submits the entrance data to the data manager and routes the response to DanaEntranceObserver,
 * which hides the progress indicator and fills the view.
 */
package app.di.insurance.dana.entrance

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap

class DanaEntrancePresenterImpl<V : DanaEntranceView>(dataManager: DataManager,
                                                      schedulerProvider: SchedulerProvider,
                                                      compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), DanaEntrancePresenter<V> {

    override fun submitEntranceData(entranceData: HashMap<String, String>) {
        // Outside server mode the view is asked to show a login dialog, and no request is sent or
        // progress shown.
        if (!dataManager.isServerMode()) {
            view?.let {
                it.showMustLoginDialog()
            }
            return
        }
        view?.showProgress()
        // The subscription is kept in compositeDisposable. The observer is built with
        // showMessageOnError false and showCodeOnError true.
        compositeDisposable.add(dataManager.createMehreDanaInsurance(entranceData)
                .compose(schedulerProvider.transformer())
                .subscribeWith(DanaEntranceObserver(this, view, false, true)))
    }
}
