/*
 * Drives phone verification for signup through a chain of server calls. verifyCode sends the phone
 * and code, SignUpSubscriber then calls login, and LoginSubscriber stores the session and reports
 * success to the view. requestCode asks the server to resend the code, and ResendSmsSubscriber
 * updates the view. Each subscription goes through the scheduler provider's transformer and is
 * added to the composite disposable held by BasePresenter.
 */
package app.auth.signup.presenter

import app.api.request.LoginRequest
import app.api.request.ServerSignUpRequest
import app.api.request.VerificationCodeRequest
import app.auth.signup.view.SignUpView
import app.data.DataManager
import app.di.storage.PreferenceHelper
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import app.util.toEnglishNumber
import io.reactivex.disposables.CompositeDisposable

class SignUpPresenterImpl<V : SignUpView>(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable, preferenceHelper: PreferenceHelper) :
        BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), SignUpPresenter<V> {

    /**
     * Called from the fragment's setUp; it does nothing here.
     */
    override fun showRetry() {

    }

    /**
     * Gives the subscribers of this presenter access to the data manager
     */
    fun accessDataManager(): DataManager = dataManager

    override fun verifyCode(signUpRequest: ServerSignUpRequest, code: String) {
        // Both the phone and the typed code pass through toEnglishNumber, the same step that
        // requestCode and login apply to the phone.
        val verificationCodeRequest = VerificationCodeRequest(
                signUpRequest.phone.toEnglishNumber(),
                code.toEnglishNumber())
        view?.showLoading()
        dataManager?.let {
            compositeDisposable.add(it.verifyRegistration(verificationCodeRequest.toMap())
                    .compose(schedulerProvider.transformer())
                    .subscribeWith(SignUpSubscriber(view, this, verificationCodeRequest, signUpRequest)))
        }
    }
    override fun requestCode(signUpRequest: ServerSignUpRequest) {
        view?.showLoading()
        dataManager?.let {
            compositeDisposable.add(it.resendRegistration(signUpRequest.phone.toEnglishNumber())
                    .compose(schedulerProvider.transformer())
                    .subscribeWith(ResendSmsSubscriber(view, this, signUpRequest)))
        }
    }

    /**
     * Called by SignUpSubscriber once the code is verified; it logs in with the phone and the
     * password from the original signup request so the new account gets a session.
     */
    fun login(signUpRequest: ServerSignUpRequest) {
        val loginRequest = LoginRequest(signUpRequest.phone.toEnglishNumber(), signUpRequest.password)
        view?.showLoading()
        compositeDisposable.add(dataManager
                .login(loginRequest.toMap())
                .compose(schedulerProvider.transformer())
                .subscribeWith(LoginSubscriber(this, signUpRequest, view)))

    }
}
