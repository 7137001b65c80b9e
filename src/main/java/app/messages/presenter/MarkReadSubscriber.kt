/*
 * Observer for a mark-read request: on success it flags the row captured at request time as read
 * and ignores the response body.
 */
package app.messages.presenter

import api.client.BaseObserver
import app.account.MessagesResponse
import app.ui.base.fragment.BaseView

class MarkReadSubscriber(private val presenter: MessagesPresenterImpl<*>, val position: Int, view: BaseView?) : BaseObserver<MessagesResponse>(view) {

    override fun onSuccess(response: MessagesResponse?) {
        presenter.view?.markItemRead(position)
    }
}
