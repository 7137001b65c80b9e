/*
 * Shows a list of EvratoItemModel entries in a RecyclerView, one EvratoItemView per row, all bound
 * to the same click listener. The adapter reads and edits the very list passed to it, so addItem
 * and setItem also change the caller's list and send the matching notify call.
 */
package app.evrato.home

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.model.EvratoItemModel
import ir.mimelin.android.widget.EvratoItemView

class EvratoAdapter(private val items: ArrayList<EvratoItemModel>,
                             private val context: Context,
                             private val onItemClickListener: EvratoItemView.ItemActionListener)
    : RecyclerView.Adapter<EvratoAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = EvratoItemView(context)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.evratoItemView.bindItem(items[position], onItemClickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ItemViewHolder(itemView: EvratoItemView) : RecyclerView.ViewHolder(itemView) {
        val evratoItemView: EvratoItemView = itemView
    }

    fun addItem(model: EvratoItemModel) {
        items.add(model)
        // Appending puts the model at lastIndex, so with three items the new one is announced at
        // index 3.
        notifyItemInserted(items.lastIndex)
    }
    fun setItem(position: Int, itemModel: EvratoItemModel) {
        items.set(position, itemModel)
        notifyItemChanged(position)
    }
    fun getItem(position: Int): EvratoItemModel = items[position]
}
