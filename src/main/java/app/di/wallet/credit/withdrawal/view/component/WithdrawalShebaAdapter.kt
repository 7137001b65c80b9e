/*
 * RecyclerView adapter that shows each ListItemModel in a ListItemView, backed by the very list
 * passed in. Each row's view type comes from its model. onCreateViewHolder ignores that type and
 * builds a ListItemView every time.
 */
package app.di.wallet.credit.withdrawal.view.component

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.model.ListItemModel
import ir.mimelin.android.widget.ListItemView

class WithdrawalShebaAdapter(private val items: ArrayList<ListItemModel>, private val context: Context) : RecyclerView.Adapter<WithdrawalShebaAdapter.ShebaViewHolder>() {


    class ShebaViewHolder(val view: ListItemView) : RecyclerView.ViewHolder(view)

    companion object AdapterCompanion

    override fun getItemViewType(position: Int): Int {
        // Rows with different types are recycled apart, even though every holder has the same view
        // class.
        return items[position].itemRecyclerViewType
    }


    override fun onBindViewHolder(holder: ShebaViewHolder, position: Int) {


        val item = items[position]
        holder.view.setItem(item)
        holder.view.isClickable = true
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShebaViewHolder {

        return ShebaViewHolder(ListItemView(context))

    }

    override fun getItemCount(): Int {
        return items.size

    }

    fun addItems(data: ArrayList<ListItemModel>) {
        // Appends to the caller's list object itself, so the caller sees the new items too.
        // notifyDataSetChanged then redraws every row.
        this.items.addAll(data)
        notifyDataSetChanged()
    }


}
