/*
 * When a fetch succeeds and carries a user, saves it as the cached user info and redraws the list
 * from that cache; any other reply changes nothing here.
 */
package app.sheba.presenter

import api.client.BaseObserver
import app.api.response.UserInfoResponse
import app.ui.base.fragment.BaseView

internal class FetchShebaObserver(
        val presenter: ShebaListPresenterImpl<*>,
        view: BaseView?) : BaseObserver<UserInfoResponse>(view) {
    override fun onSuccess(response: UserInfoResponse?) {
        if (response != null && response.success && response.user != null) {
            presenter.dataManager.saveUserInfo(response.user)
            presenter.showCachedCards()
        }
    }
}
