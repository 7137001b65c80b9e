/*
 * Handles the server's reply to a delete. On success it removes each cached Iban with the same
 * iban string from the stored user info and saves that info. It then tells the view to drop the
 * row at the given position.
 */
package app.sheba.presenter

import api.client.BaseObserver
import app.api.response.InfoResponse
import app.account.Iban
import app.ui.base.fragment.BaseView
import ir.mimelin.android.R

internal class DeleteShebaObserver(
        val presenter: ShebaListPresenterImpl<*>,
        val sheba: Iban,
        val position: Int,
        view: BaseView?) : BaseObserver<InfoResponse>(view) {
    override fun onSuccess(response: InfoResponse?) {
        presenter.view?.hideProgress()
        // A null response or a false success leaves the cache and the list unchanged, but the
        // progress spinner is hidden in every case.
        if (response != null && response.success) {
            presenter.view?.showResMessage(R.string.sheba_deleted)
            val userInfo = presenter.dataManager.getUserInfo2()
            userInfo?.ibans?.removeAll { it.iban == sheba.iban }
            presenter.dataManager.saveUserInfo(userInfo)
            presenter.view?.onItemDeleted(sheba, position)
        }
    }
}
