/*
 * Handles the password-change reply. When the response reports success, it starts the login
 * request with the phone and password it was built with.
 */
package app.auth.login.presenter2

import api.client.BaseObserver
import app.api.response.InfoResponse
import app.ui.base.fragment.BaseView

class PasswordLoginObserver(private val presenter: LoginPresenter<*>,
                            private val phone: String,
                            private val password: String,
                            view: BaseView?): BaseObserver<InfoResponse>(view) {

    override fun onSuccess(response: InfoResponse?) {
        // A null or unsuccessful response does nothing in this method, so requestCode is never
        // reached.
        if (response != null && response.success)
            presenter.run { requestCode(phone, password) }
    }

}
