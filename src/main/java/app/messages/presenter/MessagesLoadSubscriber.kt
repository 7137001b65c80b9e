/*
 * When the list request succeeds, stops the spinner and shows the messages, or an empty list if
 * any part of the response is null.
 */
package app.messages.presenter

import api.client.BaseObserver
import app.account.MessagesResponse
import app.ui.base.fragment.BaseView

class MessagesLoadSubscriber(private val presenter: MessagesPresenterImpl<*>, view: BaseView?) : BaseObserver<MessagesResponse>(view) {

    override fun onSuccess(response: MessagesResponse?) {
        presenter.view?.hideProgress()
        presenter.view?.showMessages(response?.data?.messages ?: arrayListOf())
    }
}
