/*
 * RecyclerView adapter that renders each ListItemModel in one shared row layout. It edits the list
 * it was given in place, so the caller's list and the displayed rows are the same object.
 */
package app.di.shortcuts.inject

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.model.ListItemModel
import ir.mimelin.android.R
import ir.mimelin.android.widget.ListItemView
import java.util.ArrayList

class ShortcutsAdapter(private val items: ArrayList<ListItemModel>,
                       private val context: Context) :
        androidx.recyclerview.widget.RecyclerView.Adapter<ShortcutsAdapter.ShortcutViewHolder>() {

    /**
     * viewType is not used here: every row is inflated from the same layout, whatever
     * getItemViewType returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutViewHolder {
        return ShortcutViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_shortcuts, parent, false))
    }

    override fun onBindViewHolder(holder: ShortcutViewHolder, position: Int) {
        holder.listItemView.setItem(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemRecyclerViewType
    }

    /**
     * A full refresh is signalled after appending, so every row is rebound.
     */
    fun addItems(data: ArrayList<ListItemModel>) {
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Removing a single row lets RecyclerView animate just that row; position must be in 0 until
     * size, or removeAt throws.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }


    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    class ShortcutViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

        val listItemView: ListItemView = itemView.findViewById(R.id.liv)

        /**
         * Each row's ListItemView is marked clickable when its holder is created.
         */
        init {
            listItemView.isClickable = true
        }

    }

}
