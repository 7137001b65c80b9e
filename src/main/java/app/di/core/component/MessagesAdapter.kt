/*
 * Backs the message RecyclerView with a mutable list. clearItems and addItems change its contents
 * and redraw every row, while each bound row shows the title, body and decoded time, plus a new
 * badge only for unread messages.
 */
package app.di.core.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.MessagesResponse
import ir.mimelin.android.R

class MessagesAdapter(
        private val items: ArrayList<MessagesResponse.InboxMessage>,
        private val context: Context)
    : RecyclerView.Adapter<MessagesAdapter.MessageViewHolder>() {

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Copies references to the caller's elements, not the caller's list, so a later isRead change
     * on an item is seen through both lists.
     */
    internal fun addItems(data: ArrayList<MessagesResponse.InboxMessage>) {
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    internal fun getItem(position: Int): MessagesResponse.InboxMessage {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MessagesAdapter.MessageViewHolder, position: Int) {
        holder.titleView.text = items[position].title
        holder.subtitleView.text = items[position].body
        // When a rebind happens after isRead turns true, GONE hides the badge so it takes no
        // layout space.
        if (items[position].isRead) {
            holder.newBadgeView.visibility = View.GONE
        } else {
            holder.newBadgeView.visibility = View.VISIBLE
        }
        holder.timeView.text = items[position].decodedTime
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagesAdapter.MessageViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return MessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_messages, parent, false))
    }

    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val subtitleView: TextView = itemView.findViewById(R.id.tvSubtitle)
        val timeView: TextView = itemView.findViewById(R.id.tvTime)
        val newBadgeView: TextView = itemView.findViewById(R.id.tvNew)
    }
}
