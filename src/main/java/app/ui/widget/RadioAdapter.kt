/*
 * Shows RadioThumbModel items as RadioThumb views and stores which item is chosen in each model's
 * checked flag. The adapter works on the list object passed to its constructor, so adding,
 * clearing or replacing items here also changes the caller's list, and getItems returns that same
 * list. Every mutating method calls notifyDataSetChanged except setSelectionMode, whose caller
 * must refresh the views; RadioClickListener does so after it reports a tap. selectionMode decides
 * whether each row shows or hides its selection marker.
 */
package app.ui.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.radio.model.RadioThumbModel
import ir.mimelin.android.widget.RadioThumb

class RadioAdapter(private val items: ArrayList<RadioThumbModel>, private val context: Context)
    : RecyclerView.Adapter<RadioAdapter.RadioViewHolder>() {

    private var listener: OnItemSelectedListener? = null

    private var selectionMode: Boolean = false

    fun setListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    class RadioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumb: RadioThumb = itemView as RadioThumb
    }

    fun deselectAll() {
        items.forEach {
            it.checked = false
        }
        notifyDataSetChanged()
    }


    fun enableSelection() {
        selectionMode = true
        notifyDataSetChanged()
    }

    fun getItems(): ArrayList<RadioThumbModel> {
        return items
    }

    fun getListener(): OnItemSelectedListener? {
        return listener
    }

    /**
     * Returns the first checked item, or null when none is checked, as after deselectAll.
     */
    fun getSelectedItem(): RadioThumbModel? {
        items.forEach {
            if (it.checked)
                return it
        }
        return null
    }

    fun disableSelection() {
        selectionMode = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioViewHolder {
        return RadioViewHolder(RadioThumb(context))
    }

    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        val radioThumbModel = items[position]
        holder.thumb.setModel(radioThumbModel)
        holder.thumb.setChecked(radioThumbModel.checked)
        // Each bind creates a new listener that captures this row's position; the full rebind
        // after every change keeps those positions current.
        holder.thumb.setOnClickListener(RadioClickListener(this, position))
        if (selectionMode)
            holder.thumb.showSelection()
        else
            holder.thumb.hideSelection()
    }

    fun replaceItems(data: ArrayList<RadioThumbModel>) {
        // data is copied before clear(), so passing getItems() itself keeps its items.
        val copy = ArrayList(data)
        this.items.clear()
        this.items.addAll(copy)
        notifyDataSetChanged()
    }

    fun addItem(item: RadioThumbModel) {
        this.items.add(item)
        notifyDataSetChanged()
    }

    fun selectPosition(position: Int) {
        // Checks only the item at position and unchecks all others; a position outside the list
        // leaves every item unchecked.
        items.forEachIndexed { index, it ->
            it.checked = position == index
        }
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }


}
