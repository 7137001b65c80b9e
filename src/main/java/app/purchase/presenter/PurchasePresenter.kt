package app.purchase.presenter

import app.payment.PackageTransactionRequest
import app.internet.purchase.PackageView
import app.ui.base.actions.PageContract

/**
 * Purchase page presenter
 */
interface PurchasePresenter<V : PackageView> : PageContract<V> {
    /**
     * Get packages for the given request
     */
    fun fetchPackages(request: PackageTransactionRequest)
}
