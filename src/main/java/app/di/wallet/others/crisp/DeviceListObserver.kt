/*
 * Passes the server's transaction list to the presenter's attached view.
 */
package app.di.wallet.others.crisp

import api.client.BaseObserver
import app.payment.TransactionResponse
import app.ui.base.fragment.BaseView

class DeviceListObserver(val presenter: DevicePresenter<*>, view: BaseView?) : BaseObserver<TransactionResponse>(view) {

    override fun onComplete() {
        super.onComplete()
        if (!presenter.isViewAttached) {

        }
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        if (!presenter.isViewAttached) {

        }
    }

    override fun onSuccess(response: TransactionResponse?) {
        // This check comes first, so a view detached during the request is never touched.
        if (!presenter.isViewAttached) {
            return
        }
        // With a null response, a failure, null data or an empty list, showItems is not called.
        if (response != null && response.success && response.data != null) {
            if (response.data?.transactions != null) {
                if (response.data!!.transactions.size > 0) {
                    presenter.view?.showItems(response.data!!.transactions)
                }
            }
        }
    }
}
