/*
 * Observer for a wallet-detail request that feeds the presenter's view. Every callback first
 * checks that the view is still attached. Success hides loading and shows the details, or an empty
 * list if any part is null. Completion and error only hide loading, after the base class runs.
 */
package app.di.wallet.credit.wallet

import api.client.BaseObserver
import app.account.WalletDetailResponse
import app.ui.base.fragment.BaseView

class TransactionsSubscriber(private val presenter: HistoryPresenter<*>, mvpView: BaseView?) : BaseObserver<WalletDetailResponse>(mvpView) {
    override fun onSuccess(response: WalletDetailResponse?) {
        if (!presenter.isViewAttached) return
        presenter.view?.hideLoading()
        presenter.view?.showTransactions(response?.data?.walletDetails ?: arrayListOf())
    }

    override fun onComplete() {
        super.onComplete()
        if (!presenter.isViewAttached) return
        presenter.view?.hideLoading()
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        if (!presenter.isViewAttached) return
        presenter.view?.hideLoading()
    }


}
