/*
 * Routes the splash screen. After the base showData, it goes straight to the main screen if guest
 * mode or server mode is already stored. Otherwise the screen waits for a click. The login and
 * register actions only navigate. Guest login first stores guest mode, then opens the main screen.
 * Every navigation call uses view?., so it does nothing when no view is set.
 */
package ui.splash.presenter

import app.data.DataManager
import app.di.splash.inject.SplashMvpView
import app.ui.base.actions.BasePresenter
import app.util.LoggedInMode
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class SplashPresenterImpl<V : SplashMvpView> constructor(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider,
        disposable: CompositeDisposable) :
        BasePresenter<V>(dataManager, schedulerProvider, disposable),
        SplashMvpPresenter<V> {

    fun openMainIfLoggedIn() {
        // Either stored mode counts as logged in; with neither, the splash screen stays open.
        if (dataManager.isGuestMode() || dataManager.isServerMode()) {
            view?.openMainScreen()
        }
    }

    override fun loginAsGuest() {
        dataManager.saveLoggedInMode(LoggedInMode.LOGGED_IN_MODE_GUEST)
        view?.openMainScreen()
    }

    override fun onLoginClick() {
        view?.openLoginScreen()
    }

    override fun onRegisterClick() {
        view?.openRegisterScreen()
    }

    override fun showData(mvpView: V) {
        // The base showData runs first, so the redirect check comes after the base setup.
        super.showData(mvpView)
        openMainIfLoggedIn()
    }

}
