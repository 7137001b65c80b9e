/*
 * Handles a successful login response by storing the session tokens and phone in DataManager, then
 * asking the presenter's login view to open the main screen.
 */
package app.auth.login.presenter

import api.client.BaseObserver
import app.api.request.LoginRequest
import app.api.response.LoginResponse
import app.auth.login.view.LoginView
import app.data.DataManager
import app.ui.base.fragment.BaseView
import app.util.LoggedInMode
import app.util.Logger

/**
 * user successfully logged in
 * save user and close authentication screen
 */
class LoginObserver(
    private val dataManager: DataManager,
    view: BaseView?,
    private val presenter: LoginPresenter<LoginView>,
    private val loginRequest: LoginRequest,
    private val phone:String
) : BaseObserver<LoginResponse>(view) {
    override fun onSuccess(response: LoginResponse?) {
        Logger.log("AccessToken , onSuccess")
        //save user data
        dataManager.updateSession(
            LoggedInMode.LOGGED_IN_MODE_SERVER,
            response?.accessToken!!,
            response?.refreshToken!!,
            response?.tokenType!!
        )
        dataManager.also {
            it.setPhone(phone)
            //close fragment or activity
            presenter.view?.openMainScreen()
            // reset runs only after the view has been asked to navigate, so openMainScreen sees
            // the session and phone already stored.
            dataManager.reset()
        }
    }

}
