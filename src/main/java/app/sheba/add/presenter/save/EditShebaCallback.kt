/*
 * Handles the server reply to an edit request in the same way as AddShebaCallback. The difference
 * is that entries in the cached user info that match the Iban are replaced rather than appended
 * before the user info is saved.
 */
package app.sheba.add.presenter.save

import android.os.Handler
import app.account.Iban
import api.client.BaseObserver
import app.api.response.InfoResponse
import app.ui.base.fragment.BaseView
import ir.mimelin.android.Base
import ir.mimelin.android.R

internal class EditShebaCallback(val presenter: SaveShebaPresenterImpl<*>, val sheba: Iban, view: BaseView?) : BaseObserver<InfoResponse>(view) {

    override fun onSuccess(response: InfoResponse?) {
        presenter.view?.hideProgress()
        if (response != null && response.success) {
            presenter.view?.showMessage(response.info ?: Base.get().getString(R.string.sheba_edited))
            val userInfo = presenter.callbackDataManager.getUserInfo2()
            // Replace the stored entry that has the same IBAN number
            userInfo?.ibans?.let { ibans ->
                ibans.forEachIndexed { index, iban ->
                    if (iban.iban == sheba.iban) {
                        // Every entry with the same iban is overwritten in place, and nothing is
                        // added when no entry matches; for example, [A, B] with an edit of B
                        // becomes [A, edited B].
                        ibans[index] = sheba
                    }
                }
            }
            presenter.callbackDataManager.saveUserInfo(userInfo)
            val handler = Handler()
            handler.postDelayed(NotifyEditedRunnable(this), 1500)
        }
    }
}
