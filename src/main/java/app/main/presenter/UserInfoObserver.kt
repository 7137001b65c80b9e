package app.main.presenter

import app.api.response.UserInfoResponse
import api.client.BaseObserver
import app.ui.base.fragment.BaseView

class UserInfoObserver(
    private val presenter: MainPresenterImpl<*>,
    view: BaseView?
) : BaseObserver<UserInfoResponse>(view) {

    /**
     * Saves the user only when success is true and user is non-null; anything else resets the
     * presenter and ends the session.
     */
    override fun onSuccess(data: UserInfoResponse?) {
        if (data?.success == true && data.user != null) {
            presenter.dataManager.saveUserInfo(data.user!!)
            presenter.view?.showUserInfo(presenter.dataManager.getPhone(), data.user!!.name)
            presenter.showStatus(data.user!!)
        } else {
            presenter.reset()
            presenter.view?.onSessionExpired()
        }
    }
}
