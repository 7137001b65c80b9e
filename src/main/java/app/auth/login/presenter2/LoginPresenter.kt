/*
 * Runs a two-step chain. login first changes the password with the phone and code, and
 * PasswordLoginObserver then calls requestCode when that succeeds. requestCode logs in with the
 * same phone and password, and PhoneVerifyObserver stores the session. Both requests go through
 * the scheduler transformer, and their subscriptions are added to the shared compositeDisposable.
 */
package app.auth.login.presenter2

import app.api.request.LoginRequest
import app.auth.password.view.PasswordView
import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import app.util.toEnglishNumber
import io.reactivex.disposables.CompositeDisposable

class LoginPresenter<V: PasswordView>(dataManager: DataManager,
                                      schedulerProvider: SchedulerProvider,
                                      compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    LoginMvpPresenter<V> {

    /**
     * Second step, reached only from PasswordLoginObserver. The phone passes through
     * toEnglishNumber before LoginRequest is turned into a map.
     */
    fun requestCode(phone: String, password: String) {
        view?.hideLoading()
        val request = LoginRequest(phone.toEnglishNumber(), password)
        // Adding the subscription to compositeDisposable ties its lifetime to the container shared
        // with the base presenter.
        compositeDisposable.add(
                dataManager.login(request.toMap())
                        .compose(schedulerProvider.transformer())
                        .subscribeWith(PhoneVerifyObserver(this, phone, view))
        )
    }

    // Gives the observers access to the data manager.
    fun showItemRef(): DataManager = dataManager

    /**
     * Deliberately empty; both fragments call it from setUp.
     */
    override fun showRetry() {}

    /**
     * First step: phone and code both pass through toEnglishNumber, while the password is sent as
     * typed.
     */
    override fun login(code: String, password: String, phone: String) {
        view?.hideLoading()
        compositeDisposable.add(
                dataManager.changePasswordWithToken(phone.toEnglishNumber(),
                        code.toEnglishNumber(), password)
                        .compose(schedulerProvider.transformer())
                        .subscribeWith(PasswordLoginObserver(this, phone, password, view))
        )
    }

}
