/*
 * Handles the name-update response: on success it shows a message, stores the new name in the
 * cached profile and closes the screen after a delay.
 */
package edituser.presenter

import android.os.Handler
import api.client.BaseObserver
import app.api.response.InfoResponse
import app.ui.base.fragment.BaseView
import ir.mimelin.android.Base
import ir.mimelin.android.R

class SaveFullnameObserver(val presenter: EditFullnamePresenter<*>,
                           private val fullname: String,
                           view: BaseView?) : BaseObserver<InfoResponse>(view) {

    override fun onSuccess(info: InfoResponse?) {
        presenter.view?.hideProgress()
        if (info?.success == true) {
            presenter.view?.showMessage(info.info ?: Base.get().getString(R.string.successfully_saved))
            val user = presenter.dataManager.getUserInfo2()
            user?.name = fullname
            presenter.dataManager.saveUserInfo(user)
            // Handler() uses the calling thread's Looper; the 2000 ms delay leaves time to read
            // the message before finish.
            Handler().postDelayed(FinishActivityRunnable(this), 2000L)
        }
    }

}
