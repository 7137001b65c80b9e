/*
 * Presenter contract for the login screen that submits phone and password.
 */
package app.auth.login.presenter

import app.auth.login.view.LoginView
import app.ui.base.actions.PageContract

interface LoginMvpPresenter<V : LoginView> : PageContract<V> {

    fun login(phone:String, password: String)

}
