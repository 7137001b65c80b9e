/*
 * Handles the server reply to an add request. It always hides the progress indicator. On a
 * successful response it shows the server's info text or a default message, appends the Iban to
 * the cached user info and saves it.
 */
package app.sheba.add.presenter.save

import android.os.Handler
import app.account.Iban
import api.client.BaseObserver
import app.api.response.InfoResponse
import app.ui.base.fragment.BaseView
import ir.mimelin.android.Base
import ir.mimelin.android.R

internal class AddShebaCallback(val presenter: SaveShebaPresenterImpl<*>, val sheba: Iban, view: BaseView?) : BaseObserver<InfoResponse>(view) {

    override fun onSuccess(response: InfoResponse?) {
        presenter.view?.hideProgress()
        if (response != null && response.success) {
            presenter.view?.showMessage(response.info ?: Base.get().getString(R.string.sheba_added))
            val userInfo = presenter.callbackDataManager.getUserInfo2()
            userInfo?.ibans?.add(sheba)
            presenter.callbackDataManager.saveUserInfo(userInfo)
            val handler = Handler()
            // showSaved runs through NotifyAddedRunnable 1500 ms later on this thread's looper,
            // after the message has already been shown.
            handler.postDelayed(NotifyAddedRunnable(this), 1500)
        }
    }
}
