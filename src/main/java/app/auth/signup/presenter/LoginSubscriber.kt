/*
 * Handles the login response that follows a successful code verification: it stores the session
 * tokens and the signup phone through the presenter's data manager, then tells the view that
 * signup succeeded.
 */
package app.auth.signup.presenter

import api.client.BaseObserver
import app.api.request.ServerSignUpRequest
import app.api.response.LoginResponse
import app.ui.base.fragment.BaseView
import app.util.LoggedInMode

class LoginSubscriber(private val presenter: SignUpPresenterImpl<*>, private val signUpRequest: ServerSignUpRequest, mView: BaseView?) : BaseObserver<LoginResponse>(mView) {

    override fun onSuccess(loginResponse: LoginResponse?) {
        if (loginResponse != null) {
            // A null response body is ignored; each of the three token fields must be non-null, as
            // the !! assertions throw otherwise.
            presenter.accessDataManager().updateSession(LoggedInMode.LOGGED_IN_MODE_SERVER, loginResponse.accessToken!!, loginResponse.refreshToken!!, loginResponse.tokenType!!)
            presenter.accessDataManager().setPhone(signUpRequest.phone)
            presenter.view?.onSignUpSuccess()
        }
    }

}
