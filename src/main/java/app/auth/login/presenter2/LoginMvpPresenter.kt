/*
 * Presenter contract for the password screen, adding a login action.
 */
package app.auth.login.presenter2

import app.auth.password.view.PasswordView
import app.ui.base.actions.PageContract

interface LoginMvpPresenter<V: PasswordView>: PageContract<V> {

    fun login(code: String, password: String, phone: String)

}
