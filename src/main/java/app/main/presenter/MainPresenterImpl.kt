/*
 * Presenter for the main screen: it reads the session mode and cached user data from dataManager
 * and pushes them to a MainView. Network work follows one pattern: the request is composed with
 * the scheduler transformer, subscribed with an observer that calls back into this presenter
 * (UserInfoObserver, RefreshObserver or VerificationObserver), and the observer is added to
 * compositeDisposable so it is tracked with the presenter's other subscriptions.
 */
package app.main.presenter

import app.data.DataManager
import app.account.UserProfile
import app.version.response.VersionResponse
import app.ui.base.actions.BasePresenter
import app.main.view.MainView
import app.util.SchedulerProvider

class MainPresenterImpl<V : MainView>(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: io.reactivex.disposables.CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), MainPresenter<V> {

    /**
     * The observer is built with the view attached at call time; it saves the user, updates the
     * view and passes the user to showStatus.
     */
    fun fetchUserInfo() {
        val observable = dataManager.getUserInfo().compose(schedulerProvider.transformer())
        val observer = UserInfoObserver(this, view)
        observable.subscribeWith(observer)
        compositeDisposable.add(observer)
    }

    /**
     * Despite the name, this calls logout with the unique id; RefreshObserver hides the
     * loading state on error or completion.
     */
    override fun loadProfile() {
        view?.showLoading()
        val observable = dataManager.logout(dataManager.getUniqueId())
            .compose(schedulerProvider.transformer())
        val observer = RefreshObserver(this)
        observable.subscribeWith(observer)
        compositeDisposable.add(observer)
    }

    override fun updateUserInfo() {
        // Uses only cached values, the stored phone and the saved user's name; no request is made.
        view?.showUserInfo(dataManager.getPhone(), dataManager.getUserInfo2()?.name)
    }

    override fun checkLoginState() {
        // Guest mode and every other non-server mode take the else branch, so they show the
        // login-required state and the must-login dialog.
        if (dataManager.isServerMode()) {
            view?.showContent()
        } else {
            view?.showLoginRequired()
            view?.showMustLoginDialog()
        }
    }

    /**
     * Server mode shows cached user info at once and then refreshes it; server and guest modes
     * both check the version; any other mode ends the session.
     */
    override fun showData(view: V) {
        super.showData(view)
        if (dataManager.isServerMode() || dataManager.isGuestMode()) {
            if (dataManager.isServerMode()) {
                this.view?.showUserInfo(dataManager.getPhone(), dataManager.getUserInfo2()?.name)
                fetchUserInfo()
            }
            fetchVerificationStatus()
        } else {
            this.view?.onSessionExpired()
        }
    }

    /**
     * The handshake sends the default version parameters; VerificationObserver stores or clears
     * update data in the saved setting.
     */
    fun fetchVerificationStatus() {
        val observable = dataManager.handshake(VersionResponse.getDefaultParams())
            .compose(schedulerProvider.transformer())
        val observer = VerificationObserver(this, view)
        observable.subscribeWith(observer)
        compositeDisposable.add(observer)
    }

    fun showStatus(user: UserProfile) {
        // A zero or negative count leaves the view untouched, so this method never clears a badge
        // shown earlier.
        if (user.messagesCount.unread > 0) {
            view?.showUnreadCount(user.messagesCount.unread)
        }
    }
}
