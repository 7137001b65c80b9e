/*
 * Observes the resend-code request; on a successful response it ignores the body and only asks the
 * presenter's current view to show the sms-sent-again state.
 */
package app.auth.signup.presenter

import api.client.BaseObserver
import app.api.request.ServerSignUpRequest
import app.api.response.InfoResponse
import app.ui.base.fragment.BaseView

class ResendSmsSubscriber(view: BaseView?, private val presenter: SignUpPresenterImpl<*>, private val signUpRequest: ServerSignUpRequest) : BaseObserver<InfoResponse>(view) {

    override fun onSuccess(infoResponse: InfoResponse?) {
        presenter.view?.showSmsSentAgain()
    }

}
