/*
 * View contract for the login screen, adding navigation to main.
 */
package app.auth.login.view

import app.ui.base.fragment.BaseView

interface LoginView : BaseView {

    fun openMainScreen()
}
