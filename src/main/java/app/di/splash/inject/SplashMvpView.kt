/*
 * Navigation the splash presenter can ask for: the login, register or main screen.
 */
package app.di.splash.inject

import app.ui.base.fragment.BaseView

interface SplashMvpView : BaseView {
    fun openLoginScreen()
    fun openRegisterScreen()
    fun openMainScreen()
}
