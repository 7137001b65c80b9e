/*
 * Builds a login request from the phone and password, sends its map form through DataManager on
 * the provided schedulers, and hands the response to a LoginObserver that the composite disposable
 * tracks.
 */
package app.auth.login.presenter

import app.api.request.LoginRequest
import app.auth.login.view.LoginView
import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.AttrUtils
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class LoginPresenter<V : LoginView> constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,

    ) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    LoginMvpPresenter<V> {

    override fun login(phone: String, password: String) {
        view?.hideLoading()
        // The request@ label lets the observer receive this LoginRequest; the phone sent is
        // converted with AttrUtils.toEnglishNumber, but the observer saves the phone as typed.
        LoginRequest(AttrUtils.toEnglishNumber(phone), password).run request@{
            // With no DataManager nothing is sent and no observer is created.
            dataManager?.let { manager ->
                manager
                    .login(toMap())
                    .compose(schedulerProvider.transformer())
                    .run {
                        val observer =
                            LoginObserver(
                                manager,
                                view,
                                this@LoginPresenter as LoginPresenter<LoginView>,
                                this@request,
                                phone
                            )
                        this.subscribe(observer)
                        // Adding the observer lets the composite dispose this subscription
                        // together with the presenter's others.
                        compositeDisposable?.add(observer)
                    }
            }
        }
    }

    override fun showRetry() {

    }
}
