/*
 * Handles the login reply by storing the returned tokens as a server session through the
 * presenter's DataManager, saving the phone, then telling the view.
 */
package app.auth.login.presenter2

import api.client.BaseObserver
import app.api.response.LoginResponse
import app.ui.base.fragment.BaseView
import app.util.LoggedInMode

class PhoneVerifyObserver(private val presenter: LoginPresenter<*>,
                          private val phone: String,
                          view: BaseView?): BaseObserver<LoginResponse>(view) {

    override fun onSuccess(response: LoginResponse?) {
        // Each !! throws if the response or a token is null, before updateSession, setPhone or
        // onLoginSuccess run.
        presenter.showItemRef().updateSession(
                LoggedInMode.LOGGED_IN_MODE_SERVER,
                response!!.accessToken!!,
                response.refreshToken!!,
                response.tokenType!!
        )
        presenter.showItemRef().setPhone(phone)
        presenter.view?.onLoginSuccess()
    }

}
