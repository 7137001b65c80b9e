/*
 * Handles the user-info response for DevicePresenter. On success with a user present, it saves the
 * user through the data manager and shows them with the stored phone number.
 */
package app.di.wallet.others.crisp

import api.client.BaseObserver
import app.api.response.UserInfoResponse
import app.ui.base.fragment.BaseView

class DeviceInfoObserver(val presenter: DevicePresenter<*>, view: BaseView?, showMessageOnError: Boolean, showCodeOnError: Boolean)
    : BaseObserver<UserInfoResponse>(view, showMessageOnError, showCodeOnError) {

    override fun onSuccess(response: UserInfoResponse?) {
        // A null response, a false success flag or a missing user changes nothing.
        if (response != null && response.success && response.user != null) {
            presenter.dataManager.saveUserInfo(response.user!!)
            presenter.view?.showDetails(
                    response.user!!,
                    presenter.dataManager.getPhone()
            )
        }
    }
}
