/*
 * Sends a password-reset request for a phone number and hands the result to a
 * ForgotPasswordObserver, which opens the code screen on success and is tracked in the composite
 * disposable.
 */
package app.auth.forgot.presenter

import app.auth.phone.view.PhoneView
import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.AttrUtils
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class ForgotPasswordPresenter<V : PhoneView> constructor(
    dataManager: DataManager, schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    ForgotPasswordMvpPresenter<V> {


    override fun sendResetCode(phone: String) {
        view?.hideLoading()

        // Throws if dataManager is null; the request carries the phone after
        // AttrUtils.toEnglishNumber, while the observer keeps the unconverted phone.
        dataManager!!
            .forgotPassword(AttrUtils.toEnglishNumber(phone))
            .compose(schedulerProvider.transformer())
            .also {
                val observer = ForgotPasswordObserver(this, phone, view)
                it.subscribe(observer)
                compositeDisposable?.add(observer)
            }
    }

    override fun showRetry() {

    }


}
