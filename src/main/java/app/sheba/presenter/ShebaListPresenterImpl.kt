/*
 * Drives the list from the user info cached in DataManager. showCachedCards draws from the cache.
 * refreshCards fetches again, and FetchShebaObserver saves the result and redraws. deleteSheba
 * asks the server to delete, and DeleteShebaObserver patches both the cache and the view. Each
 * request is added to compositeDisposable.
 */
package app.sheba.presenter

import app.data.DataManager
import app.account.Iban
import app.ui.base.actions.BasePresenter
import app.di.evrato.sheba.member.ShebaListView
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class ShebaListPresenterImpl<V : ShebaListView>(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), ShebaListPresenter<V> {
    override fun refreshCards() {
        // When isServerMode is false nothing is fetched, and the list is shown empty instead of
        // from cache.
        if (!dataManager.isServerMode()) {
            view?.hideProgress()
            view?.showCards(arrayListOf())
            return
        }

        view?.showProgress()
        compositeDisposable.add(dataManager.getUserInfo()
                .compose(schedulerProvider.transformer())
                .subscribeWith(FetchShebaObserver(this@ShebaListPresenterImpl, view)))
    }

    override fun deleteSheba(sheba: Iban, position: Int) {
        view?.showProgress()
        // The server gets only the iban string; the position travels in the observer so the view
        // can remove the exact row.
        compositeDisposable.add(dataManager.deleteBankIban(sheba.iban)
                .compose(schedulerProvider.transformer())
                .subscribeWith(DeleteShebaObserver(this@ShebaListPresenterImpl, sheba, position, view)))
    }

    override fun showCachedCards() {
        // If the user info or its ibans list is null, an empty list is drawn.
        view?.showCards(dataManager.getUserInfo2()?.ibans ?: arrayListOf())
    }
}
