/*
 * Presenter for the authorize screen that, on retry, reads the stored user info and shows its
 * verification status. The raw value goes through VerificationStatus.fromValue, which receives
 * null when no user info is stored.
 */
package app.credit.authorize.presenter

import app.ui.widget.VerificationStatus
import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.credit.authorize.view.AuthorizeMvpView
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class AuthorizePresenter<V : AuthorizeMvpView>(dataManager: DataManager, schedulerProvider: SchedulerProvider, disposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, disposable), AuthorizeMvpPresenter<V> {

    override fun showRetry() {
        super.showRetry()
        val userInfo = dataManager.userInfo2
        view?.showVerificationStatus(VerificationStatus.fromValue(userInfo?.verificationStatus))
    }
}
