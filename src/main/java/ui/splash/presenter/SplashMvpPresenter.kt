/*
 * Presenter actions for the splash screen's three choices, added to the base page contract.
 */
package ui.splash.presenter

import app.di.splash.inject.SplashMvpView
import app.ui.base.actions.PageContract

interface SplashMvpPresenter<V : SplashMvpView> : PageContract<V> {
    fun onLoginClick()
    fun onRegisterClick()
    fun loginAsGuest()
}
