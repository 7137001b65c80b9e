/*
 * Observes the forgot-password request and, when the response reports success, tells the
 * presenter's current view to open the code screen for the same phone; a null response or false
 * flag does nothing.
 */
package app.auth.forgot.presenter

import api.client.BaseObserver
import app.api.response.InfoResponse
import app.ui.base.fragment.BaseView

/**
 * code was sent successfully and should open code screen
 */
class ForgotPasswordObserver(
    private val presenter: ForgotPasswordPresenter<*>,
    private val phone: String,
    view: BaseView?
) : BaseObserver<InfoResponse>(view) {
    override fun onSuccess(response: InfoResponse?) {
        response?.run {
            if (success) {
                presenter.view?.openCodeScreen(phone)
            }
        }

    }

}
