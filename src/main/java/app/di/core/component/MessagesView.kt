/*
 * Callbacks the messages presenter uses to replace the whole list or update one row.
 */
package app.di.core.component

import app.account.MessagesResponse
import app.ui.base.fragment.BaseView

interface MessagesView : BaseView {

    fun showMessages(messages: ArrayList<MessagesResponse.InboxMessage>)

    fun markItemRead(position: Int)

}
