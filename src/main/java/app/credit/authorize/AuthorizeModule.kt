/*
 * Exposes AuthorizePresenter through its AuthorizeMvpPresenter interface for AuthorizeMvpView
 * screens.
 */
package app.credit.authorize

import app.credit.authorize.presenter.AuthorizeMvpPresenter
import app.credit.authorize.presenter.AuthorizePresenter
import app.credit.authorize.view.AuthorizeMvpView

internal class AuthorizeModule {

    fun providePresenter(presenter: AuthorizePresenter<AuthorizeMvpView>): AuthorizeMvpPresenter<AuthorizeMvpView> = presenter

}
