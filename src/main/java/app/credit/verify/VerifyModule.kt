/*
 * Exposes VerifyPresenter through its VerifyMvpPresenter interface for CreditView screens.
 */
package app.credit.verify

import app.credit.verify.presenter.VerifyMvpPresenter
import app.credit.verify.presenter.VerifyPresenter
import app.credit.verify.view.CreditView

internal class VerifyModule {

    fun providePresenter(presenter: VerifyPresenter<CreditView>): VerifyMvpPresenter<CreditView> = presenter

}
