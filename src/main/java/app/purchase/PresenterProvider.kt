/*
 * Exposes a PurchasePresenterImpl as the PurchasePresenter interface type by returning the same
 * instance.
 */
package app.purchase

import app.purchase.presenter.PurchasePresenter
import app.purchase.presenter.PurchasePresenterImpl
import app.internet.purchase.PackageView

class PresenterProvider {
    fun providePresenter(presenter: PurchasePresenterImpl<PackageView>): PurchasePresenter<PackageView> = presenter
}
