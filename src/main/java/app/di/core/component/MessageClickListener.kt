/*
 * Opens the tapped message in ShowMessageActivity and asks the fragment's presenter to mark it
 * read; long presses do nothing.
 */
package app.di.core.component

import android.view.View
import app.ui.widget.OnItemClickListener
import ir.mimelin.android.ui.messages.view.ShowMessageActivity
import org.jetbrains.anko.support.v4.intentFor

class MessageClickListener(private val fragment: MessagesFragment) : OnItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        fragment.adapter?.getItem(position)?.let { message ->
            fragment.startActivity(fragment.intentFor<ShowMessageActivity>().putExtra("extra_message", message))
            // Already-read messages skip the request, and the position lets the presenter update
            // that row once it succeeds.
            if (!message.isRead) {
                fragment.mPresenter.markMessageRead(message, position)
            }
        }
    }

    override fun onItemLongClick(view: View, position: Int) {}
}
