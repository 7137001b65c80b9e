/*
 * Activity-scoped cache of loaded messages; an empty list means fetch again.
 */
package app.di.core.component

import androidx.lifecycle.ViewModel
import app.account.MessagesResponse

class MessagesViewModel : ViewModel() {

    var messages: ArrayList<MessagesResponse.InboxMessage> = arrayListOf()
}
