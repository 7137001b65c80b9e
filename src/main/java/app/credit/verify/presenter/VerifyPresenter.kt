/*
 * Presenter for credit verification with two paths. showRetry fills the view from the stored user
 * info, while loadVerification fetches user info and hands the reply to VerifyResponseObserver,
 * which saves it and calls the same two view methods.
 */
package app.credit.verify.presenter

import app.ui.widget.VerificationStatus
import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.credit.verify.view.CreditView
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

internal class VerifyPresenter<V : CreditView>(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), VerifyMvpPresenter<V> {

	override fun showRetry() {
		super.showRetry()
		val userInfo = dataManager.userInfo2
		view?.showAuthenticationStatus(VerificationStatus.fromValue(userInfo?.verificationStatus))
		view?.showCredit(userInfo?.credit)
	}

	override fun loadVerification() {
		// The subscription joins compositeDisposable so disposing that container cancels it; the
		// view passed to the observer is the one attached at subscribe time.
		compositeDisposable.add(dataManager.getUserInfo()
				.compose(schedulerProvider.transformer())
				.subscribeWith(VerifyResponseObserver(this, view)))
	}

}
