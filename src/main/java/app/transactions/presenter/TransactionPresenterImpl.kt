/*
 * Loads one page of transactions for the attached view. Outside server mode it shows an empty
 * local list at once and makes no request. Otherwise it skips the request if the view is already
 * loading, shows loading, and subscribes a TransactionSubscriber to the data manager's stream on
 * the provider's schedulers. The subscriber is added to the composite disposable so it can be
 * disposed with the presenter's other work.
 */
package app.transactions.presenter

import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.di.evrato.inject.TransactionView2
import app.util.Logger
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class TransactionPresenterImpl<View : TransactionView2>(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<View>(dataManager, schedulerProvider, compositeDisposable),
    TransactionPresenter<View> {

    override fun loadTransactions(data:Map<String,Boolean>,pageNumber: Int) {

        Logger.log("transactions: getTransactions($pageNumber)")

        // The false flag tells the view the empty list did not come from the server.
        if (!dataManager.isServerMode()) {
            this.view?.showTransactions(arrayListOf(), false)
            this.view?.hideLoading()
            return
        }

        // This guard depends on the view's own loading flag, so the view must report true from the
        // time showLoading is called until the result arrives, or duplicate requests can start.
        if (this.view?.isLoading() == true) {
            Logger.log("Loading data please wait")
            return
        }

        view?.showLoading()

        val transactions = dataManager.getTransactions(data,pageNumber)
            .compose(schedulerProvider.transformer())
        val subscriber = TransactionSubscriber(this, view)
        transactions.subscribeWith(subscriber)
        compositeDisposable.add(subscriber)
    }

    companion object {
        // Lets the subscriber read the base presenter's attached state
        internal fun isViewAttached(presenter: TransactionPresenterImpl<*>): Boolean {
            return presenter.isViewAttached
        }
    }
}
