/*
 * Observer for the add-user-id request. On a successful response it hides progress, shows the
 * server's info text or a stock confirmation, and notifies the view 1.5 seconds later through
 * AddIdDelayedTask.
 */
package app.profile.addid.presenter

import android.os.Handler
import api.client.BaseObserver
import app.api.response.InfoResponse
import app.ui.base.fragment.BaseView
import ir.mimelin.android.Base
import ir.mimelin.android.R

class AddIdCallback(val presenter: AddIdPresenterImpl<*>,
                    val userId: String,
                    p: BaseView?) : BaseObserver<InfoResponse>(p) {
    override fun onSuccess(response: InfoResponse?) {
        presenter.view?.hideProgress()

        if (response != null && response.success) {
            presenter.view?.showMessage(response.info
                    ?: Base.get().getString(R.string.user_id_added))
            // Handler() binds to the calling thread's Looper; a failed or null response posts
            // nothing.
            Handler().postDelayed(AddIdDelayedTask(this), 1500)
        }
    }

}
