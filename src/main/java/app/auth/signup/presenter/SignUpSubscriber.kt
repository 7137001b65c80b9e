/*
 * Observes the verify-registration call; on success it shows the server's info message, then
 * starts the login step through the presenter with the original signup request.
 */
package app.auth.signup.presenter

import api.client.BaseObserver
import app.api.request.ServerSignUpRequest
import app.api.request.VerificationCodeRequest
import app.api.response.InfoResponse
import app.ui.base.fragment.BaseView

class SignUpSubscriber(view: BaseView?, private val presenter: SignUpPresenterImpl<*>, private val verifyRequest: VerificationCodeRequest, private val signUpRequest: ServerSignUpRequest) : BaseObserver<InfoResponse>(view) {

    override fun onSuccess(infoResponse: InfoResponse?) {
        // If the response or its info field is null, the !! throws here and login is not reached.
        presenter.view?.showMessage(infoResponse?.info!!)
        presenter.login(signUpRequest)
    }

}
