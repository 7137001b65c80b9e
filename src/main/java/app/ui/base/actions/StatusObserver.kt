package app.ui.base.actions

import api.client.BaseObserver
import app.api.response.UserInfoResponse
import app.ui.base.fragment.BaseView

class StatusObserver(
    val presenter: BasePresenter<*>,
    view: BaseView?
) : BaseObserver<UserInfoResponse?>(view) {
    override fun onSuccess(response: UserInfoResponse?) {
        // A failed or null response, or a missing user, resets the presenter and ends the session;
        // progress is not hidden here.
        if (response?.success != true || response.user == null) {
            presenter.reset()
            presenter.view?.onSessionExpired()
        } else {
            presenter.dataManager.saveUserInfo(response.user)
        }
    }
}
