/*
 * Shows a list of ListItemModel rows in a RecyclerView, each drawn by a ListItemView built in code
 * from the adapter's context. The adapter keeps the caller's list object, so clearItems empties
 * that same list and redraws, while any other change to items needs its own notify call.
 */
package app.fentelio.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.model.ListItemModel
import app.util.ResourceUtils
import ir.mimelin.android.widget.ListItemView
import ir.mimelin.android.R

class BillInfoAdapter(val items: ArrayList<ListItemModel>, val context: Context) :
    RecyclerView.Adapter<BillInfoAdapter.BillInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillInfoViewHolder {
        return BillInfoViewHolder(ListItemView(context))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BillInfoViewHolder, position: Int) {
        holder.listItemView.setItem(items[position])
        // A null isCheckedRightRadio counts as unchecked, so a recycled row never keeps the
        // previous row's checked state.
        holder.listItemView.setRadioChecked(items[position].isCheckedRightRadio ?: false)
        holder.listItemView.setLeftTextColor(ResourceUtils.getColorInt(context, R.color.colorBillPrice))
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    class BillInfoViewHolder(itemView: ListItemView) : RecyclerView.ViewHolder(itemView) {
        val listItemView = itemView

    }
}
