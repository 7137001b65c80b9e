/*
 * Presenter that loads a wallet's transactions into a WalletView: it fetches details through
 * DataManager on the scheduler provider's threads and hands the results to a
 * TransactionsSubscriber.
 */
package app.di.wallet.credit.wallet

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class HistoryPresenter<V : WalletView>(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), WalletPresenter<V> {


    override fun loadTransactions(id: Int) {
        // The view's loading flag blocks a second request while one runs; with no view attached,
        // the check passes.
        if (view?.isLoading() == true) {
            return
        }

        view?.showLoading()

        // get transactions
        val observable = dataManager
                .getWalletDetails(id)
                .compose(schedulerProvider.transformer())
        val subscriber = TransactionsSubscriber(this, view)

        observable.subscribe(subscriber)
        // Registering the subscriber means clearing compositeDisposable cancels this request.
        compositeDisposable.add(subscriber)
    }


}
