/*
 * Loads the user's profile and the transaction list for a ProfileDetailsView, each as its own
 * subscription held in the composite disposable. Both loads return at once outside server mode. A
 * retry runs both requests again.
 */
package app.di.wallet.others.crisp

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class DevicePresenter<V : ProfileDetailsView>(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), DeviceMvpPresenter<V> {

    override fun showRetry() {
        loadDevice()
        loadItems()
    }

    fun loadItems() {
        if (!dataManager.isServerMode()) return
        // Transactions are requested with an empty map and 0, and the results go to
        // DeviceListObserver.
        compositeDisposable.add(dataManager.getTransactions(HashMap(), 0)
                .compose(schedulerProvider.transformer())
                .subscribeWith(DeviceListObserver(this, view)))
    }

    fun loadDevice() {
        if (!dataManager.isServerMode()) return
        // Both error flags passed to DeviceInfoObserver are false here.
        compositeDisposable.add(dataManager.getUserInfo()
                .compose(schedulerProvider.transformer())
                .subscribeWith(DeviceInfoObserver(this, view, false, false)))
    }

}
