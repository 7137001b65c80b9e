/*
 * Shows ListItemModel rows in a RecyclerView over the list passed to the constructor. The add,
 * update, remove and clear methods change that list in place, then refresh. Each bound row gets a
 * LeftIconClickListener that captures its position, so a tap reaches itemClickListener's
 * onItemRemove with the index the row had when last bound.
 */
package app.di.numbers

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.model.ListItemModel
import ir.mimelin.android.widget.ListItemView

/**
 * [RecyclerView.Adapter] that can display a [app.ui.model.ListItemModel]
 */
class NumbersAdapter(private val items: ArrayList<ListItemModel>, private val context: Context) : RecyclerView.Adapter<NumbersAdapter.NumberViewHolder>() {

    /**
     * While this is null, icon taps are dropped.
     */
    var itemClickListener: ItemRemoveListener? = null

    interface ItemRemoveListener {
        fun onItemRemove(position: Int)
    }

    class NumberViewHolder(val view: ListItemView) : RecyclerView.ViewHolder(view) {
        init {
            view.isClickable = true
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The item type comes from each model, but onCreateViewHolder ignores it and builds the same
     * ListItemView for every type.
     */
    override fun getItemViewType(position: Int): Int = items[position].itemRecyclerViewType


    override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
        val item = items[position]
        holder.view.apply {
            setItem(item)
            mLeftIconClickListener = LeftIconClickListener(this@NumbersAdapter, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder =
            NumberViewHolder(ListItemView(context))


    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun updateItem(item: ListItemModel, position: Int) {
        items[position] = item
        notifyItemChanged(position, item)
        notifyDataSetChanged()
    }

    fun addItem(item: ListItemModel) {
        items.add(item)
        notifyDataSetChanged()
    }

    fun addAll(data: ArrayList<ListItemModel>) {
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * A full refresh follows the removal notice and rebinds the rows, so the positions captured in
     * the icon listeners match the shifted list.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }

}
