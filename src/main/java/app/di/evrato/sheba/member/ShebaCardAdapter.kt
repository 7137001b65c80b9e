/*
 * Backs the list's RecyclerView with a mutable list of Iban and draws each entry as a
 * ShebaNumberView built in code. The fragment edits rows through addItem, updateItem, removeItem,
 * clear and addItems. Each of these changes the list first and then notifies the RecyclerView. Any
 * position passed in must be a valid index of the current list.
 */
package app.di.evrato.sheba.member

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.Iban
import ir.mimelin.android.widget.ShebaNumberView

class ShebaCardAdapter(
        private val items: MutableList<Iban>,
        private val context: Context
) : RecyclerView.Adapter<ShebaCardAdapter.ShebaViewHolder>() {

    class ShebaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast holds because onCreateViewHolder always passes a ShebaNumberView as the item
         * view.
         */
        val shebaView: ShebaNumberView = itemView as ShebaNumberView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShebaViewHolder {
        return ShebaViewHolder(ShebaNumberView(context))
    }

    override fun onBindViewHolder(holder: ShebaViewHolder, position: Int) {
        holder.shebaView.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItem(userIban: Iban) {
        // New entries go to the top, so an added Iban shows at position 0 and every existing row
        // moves down by one.
        this.items.add(0, userIban)
        this.notifyItemInserted(0)
        this.notifyDataSetChanged()
    }

    fun updateItem(userIban: Iban, position: Int) {
        this.items[position] = userIban
        this.notifyItemChanged(position, userIban)
        this.notifyDataSetChanged()
    }

    fun addItems(data: MutableList<Iban>) {
        this.items.addAll(data)
        this.notifyDataSetChanged()
    }

    fun getItem(position: Int): Iban {
        return this.items[position]
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }
}
