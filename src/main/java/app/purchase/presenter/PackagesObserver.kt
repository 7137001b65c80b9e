/*
 * Handles the packages response for one request: it hides the progress, then passes that request
 * and the response's categories to the presenter's view. A null response only hides the progress.
 */
package app.purchase.presenter

import api.client.BaseObserver
import app.payment.PackageTransactionRequest
import app.payment.response.PackagesResponse
import app.internet.purchase.PackageView
import app.ui.base.fragment.BaseView

class PackagesObserver<V : PackageView>(
    private val presenter: PurchasePresenterImpl<V>,
    private val request: PackageTransactionRequest, view: BaseView?,
) : BaseObserver<PackagesResponse>(view) {

    override fun onSuccess(t: PackagesResponse?) {
        presenter.view?.hideProgress()
        t?.let {
            presenter.view?.showPackageList(request, it.data?.categories)
        }
    }
}
