/*
 * Handles the change-password response. It hides progress, and on success shows the server's info
 * text or a fallback string, then finishes the screen two seconds later through
 * ChangePasswordFinisher.
 */
package app.changepass.presenter

import android.os.Handler
import api.client.BaseObserver
import app.api.response.InfoResponse
import app.ui.base.fragment.BaseView
import ir.mimelin.android.Base
import ir.mimelin.android.R

class ChangePasswordResultObserver(val presenter: ChangePasswordPresenter<*>, view: BaseView?)
    : BaseObserver<InfoResponse>(view) {

    override fun onSuccess(info: InfoResponse?) {
        presenter.view?.hideProgress()
        // A null response or a false success flag stops here, after progress is hidden.
        if (info?.success == true) {
            presenter.view?.showMessage(info.info
                    ?: Base.get().getString(R.string.password_chaged))
            // close the screen shortly after the message is shown
            Handler().postDelayed(ChangePasswordFinisher(this), 2000)
        }
    }
}
