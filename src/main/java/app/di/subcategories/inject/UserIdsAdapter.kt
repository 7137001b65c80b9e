/*
 * RecyclerView adapter over a mutable list of invites, where each item's state doubles as its view
 * type. onCreateViewHolder picks one of two layouts by type, and onBindViewHolder fills the shared
 * ViewHolder and attaches click listeners that report positions back through the listener
 * callback. The adapter owns the list. clearItems and addItems replace or extend it wholesale,
 * while addItem inserts single entries in front of the trailing rows so that an existing add
 * button, and a deleted summary row when present, stay last.
 */
package app.di.subcategories.inject

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.InviteesResponse
import com.google.android.material.button.MaterialButton
import ir.mimelin.android.R

class UserIdsAdapter(private val items: ArrayList<InviteesResponse.Invite>, val context: Context) :
    RecyclerView.Adapter<UserIdsAdapter.ViewHolder>() {

    interface AdapterCallback {
        fun onShareClick(position: Int)
        fun onItemClick(position: Int)
    }

    /**
     * Set by the owner after construction. Row and share taps do nothing while it is null.
     */
    var listener: AdapterCallback? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row listener is attached for every view type, including the add button, so
        // onItemClick receives taps on all rows. Each view comes from a by-id lookup and may be
        // null, so every access is null-safe.
        holder?.getRowView()?.setOnClickListener(RowClickListener(this, position))
        // Add-button rows get no text and no share listener. Only their row click is wired.
        if (getItemViewType(position) == 3) return

        when (getItemViewType(position)) {

            // Deleted summary row: a fixed title, the count of invitees under deleted IDs, and a
            // share button that is hidden but still takes up its space (INVISIBLE, not GONE).
            2 -> {
                holder?.getTitleView()?.text = context.getString(R.string.deleted_user_ids)
                holder?.getSubtitleView()?.text =
                    context.getString(R.string.direct_invitees_count_deleted, items?.get(position)?.directInviteesCount)
                holder?.getActionButton()?.visibility = View.INVISIBLE
            }

            else -> {
                holder?.getTitleView()?.text = items?.get(position)?.referId
                holder?.getSubtitleView()?.text =
                    context.getString(R.string.direct_invitees_count, items?.get(position)?.directInviteesCount)
                holder?.getActionButton()?.visibility = View.VISIBLE
                // Only ordinary ID rows get a share listener.
                holder?.getActionButton()?.setOnClickListener(ShareClickListener(this, position))
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        // An item whose state is null is treated as an ordinary ID row (type 1).
        return items[position]?.state ?: 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = when (viewType) {
            // Types 1 and 2 share the ID row layout. Any other type, including 3, gets the
            // add-button layout.
            1,
            2 -> LayoutInflater.from(parent.context).inflate(
                R.layout.item_user_id,
                parent,
                false
            )
            else -> LayoutInflater.from(parent.context).inflate(R.layout.item_add_user_id, parent, false)
        }
        return ViewHolder(view)
    }


    /**
     * Looks up the four child views once per inflated row. An id missing from the inflated layout
     * yields null.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView? = itemView.findViewById(R.id.tvDescription)
        private val subtitleView: TextView? = itemView.findViewById(R.id.tvAlert)
        private val actionButton: MaterialButton? = itemView.findViewById(R.id.btnShare)
        private val rowView: View? = itemView.findViewById(R.id.layoutContainer)

        fun getActionButton(): MaterialButton? {
            return actionButton
        }

        fun getRowView(): View? {
            return rowView
        }

        fun getSubtitleView(): TextView? {
            return subtitleView
        }

        fun getTitleView(): TextView? {
            return titleView
        }

    }

    /**
     * Both bulk methods change the adapter's own list and redraw every row. The fragment calls
     * clearItems and then addItems to replace the data.
     */
    fun clearItems() {
        this.items.clear()
        notifyDataSetChanged()
    }

    fun addItems(data: ArrayList<InviteesResponse.Invite>) {
        this.items.addAll(data)
        notifyDataSetChanged()
    }

    // state 1: user ID, 2: deleted IDs row, 3: add button
    fun addItem(item: InviteesResponse.Invite) {
        when (item.state) {
            1 -> {
                // Example: [A, B, deleted, add] has size 4, index 2 is the deleted row, so the new
                // ID goes to index 2, giving [A, B, new, deleted, add].
                val beforeLastItem = items.getOrNull(getItemCount() - 2)
                // A deleted row sits just before the last item, so the new ID goes in front of it.
                // A full redraw is used because two rows shift.
                if (beforeLastItem?.state == 2) {
                    items.add(getItemCount() - 2, item)
                    notifyDataSetChanged()
                } else {
                    // Otherwise the new ID goes before the last item. For example, [A, add] of
                    // size 2 becomes [A, new, add]. The size is now 3, so size-2 = 1 is the new
                    // row and size-1 = 2 is the shifted last row.
                    items.add(getItemCount() - 1, item)
                    notifyItemInserted(getItemCount() - 2)
                    notifyItemChanged(getItemCount() - 1)
                }
            }
            // The add button is always appended at the very end.
            3 -> {
                items.add(item)
                notifyItemInserted(getItemCount() - 1)
            }
            2 -> {
                // Requires a non-empty list, since the last element is read first. A trailing add
                // button keeps its place, so [A, add] becomes [A, deleted, add]. Otherwise the row
                // is appended.
                val lastItem = items.get(getItemCount() - 1)
                if (lastItem.state == 3) {
                    items.add(getItemCount() - 1, item)
                    notifyItemInserted(getItemCount() - 2)
                    notifyItemChanged(getItemCount() - 1)
                } else {
                    items.add(item)
                    notifyItemInserted(getItemCount() - 1)
                }
            }
        }
    }

    /**
     * Returns the list element itself, which the fragment reads for sharing and navigation. An
     * out-of-range position throws.
     */
    fun getItem(position: Int): InviteesResponse.Invite {
        return this.items[position]
    }


}
