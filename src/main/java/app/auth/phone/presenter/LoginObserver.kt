/*
 * Handles the sign-up reply: on success it shows the server's info text, then passes the original
 * request to the presenter's view to continue.
 */
package app.auth.phone.presenter

import api.client.BaseObserver
import app.api.response.InfoResponse
import app.api.request.ServerSignUpRequest
import app.ui.base.fragment.BaseView

class LoginObserver(
    view: BaseView?,
    private val presenter: PhoneAuthPresenterImpl<*>,
    private val  request: ServerSignUpRequest
) : BaseObserver<InfoResponse>(view) {

    override fun onSuccess(response: InfoResponse?) {
        // A null or unsuccessful response does nothing in this method.
        if (response != null && response.success) {
            presenter.view?.showMessage(response.info!!)
            presenter.view?.onLoginSuccess(request)
        }
    }
}
