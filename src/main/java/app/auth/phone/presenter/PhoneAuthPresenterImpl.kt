/*
 * Runs the phone sign-up requests for a PhoneAuthView. Each request shows progress on the view and
 * builds an observer that reports back through this presenter's view. The observer is subscribed
 * to a DataManager call through the scheduler transformer and added to the shared
 * CompositeDisposable, so it is disposed along with the others.
 */
package app.auth.phone.presenter

import app.api.request.ServerSignUpRequest
import app.auth.phone.view2.PhoneAuthView
import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.Logger
import app.util.SchedulerProvider
import app.util.toEnglishNumber
import app.util.AttrUtils.toEnglishNumber

class PhoneAuthPresenterImpl<V : PhoneAuthView>(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: io.reactivex.disposables.CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    PhoneAuthPresenter<V> {

    override fun sendVerificationCode(phone: String) {
        view?.showProgress()

        val observer = PhoneCheckObserver(this, view)
        dataManager.checkPreRegistrationNumber(phone)
            .compose(schedulerProvider.transformer())
            .subscribeWith(observer)
        compositeDisposable.add(observer)
    }

    override fun login(phone: String, password: String, referrerId: String) {

        view?.showProgress()

        // The phone goes through toEnglishNumber before it is put in the request; LoginObserver
        // later hands this same request object to the view.
        val request =
            ServerSignUpRequest(toEnglishNumber(phone), password, referrerId)

        Logger.log("BasePresenter, sending sign-up request")

        dataManager?.let {
            val observer = LoginObserver(view, this, request)
            it.register(request.toMap())
                .compose(schedulerProvider.transformer())
                .subscribeWith(observer)
            compositeDisposable.add(observer)
        }
    }

    override fun openTermsPage() {
        view?.openUrl("https://app.example/terms", true)
    }

    override fun showRetry() {
    }

}
