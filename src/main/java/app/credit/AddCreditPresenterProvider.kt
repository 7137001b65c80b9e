/*
 * Exposes the concrete AddCreditPresenter under its ProfileMvpPresenter interface, so TabbedView
 * callers depend only on the contract.
 */
package app.credit

import app.credit.addcredit.presenter.AddCreditPresenter
import app.credit.addcredit.presenter.ProfileMvpPresenter
import app.di.profile.TabbedView

internal class AddCreditPresenterProvider {
    fun providePresenter(presenter: AddCreditPresenter<TabbedView>): ProfileMvpPresenter<TabbedView> =
        presenter
}
