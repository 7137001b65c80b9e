/*
 * Presenter contract for the messages page, adding list loading and marking one message read to
 * PageContract.
 */
package app.messages.presenter

import app.account.MessagesResponse
import app.ui.base.actions.PageContract
import app.di.core.component.MessagesView

interface MessagesPresenter<V : MessagesView> : PageContract<V> {

    /**
     * Load new messages from server
     */
    fun loadMessages()

    fun markMessageRead(message: MessagesResponse.InboxMessage, position: Int)
}
