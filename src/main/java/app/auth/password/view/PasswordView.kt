/*
 * View contract for the password screen, adding a successful-login callback.
 */
package app.auth.password.view

import app.ui.base.fragment.BaseView

interface PasswordView: BaseView {

    fun onLoginSuccess()

}
