/*
 * Shows the info text of the deletion reply on the presenter's current view. If the reply is null,
 * it shows a generic error string instead.
 */
package app.ui.base.actions

import app.R
import api.client.BaseObserver
import app.api.response.InfoResponse
import app.ui.base.fragment.BaseView

class MessageObserver(val presenter: BasePresenter<*>, view: BaseView?) : BaseObserver<InfoResponse>(view) {
    override fun onSuccess(data: InfoResponse?) {
        if (data != null) presenter.view?.showMessage(data.info)
        else presenter.view?.showStringResource(R.string.txt_error_something)
    }
}
