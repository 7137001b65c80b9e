/*
 * Presenter contract for AuthorizeMvpView that adds nothing to PageContract.
 */
package app.credit.authorize.presenter

import app.ui.base.actions.PageContract
import app.credit.authorize.view.AuthorizeMvpView

interface AuthorizeMvpPresenter<V : AuthorizeMvpView> : PageContract<V>
