/*
 * Reads the pre-registration check for a phone number and moves the sign-up form to its next step
 * through the presenter's view.
 */
package app.auth.phone.presenter

import api.client.BaseObserver
import app.api.request.PreRegistrationResponse
import app.ui.base.fragment.BaseView
import ir.mimelin.android.R

class PhoneCheckObserver(
    private val presenter: PhoneAuthPresenterImpl<*>,
    view: BaseView?
) : BaseObserver<PreRegistrationResponse>(view) {

    override fun onSuccess(response: PreRegistrationResponse?) {
        if (response != null && response.success && response.data != null) {
            val data = response.data!!
            // An already registered number and then a banned one each end with a message; only a
            // number that passes both reaches setReferrerVisible, which opens the password step.
            if (data.userAlreadyRegistered) {
                presenter.view?.showResMessage(R.string.you_are_already_registered)
                return
            }

            if (data.userAlreadyRegisteredButBanned) {
                presenter.view?.showResMessage(R.string.you_are_registered_but_banned)
                return
            }

            presenter.view?.setReferrerVisible(data.canUserEnterReferId)
        }
    }
}
