/*
 * Shows InsuranceDetailModel entries in a RecyclerView, one InsuranceDetailCell per row. Each view
 * holder registers itself as its cell's listener and turns cell callbacks into position-based
 * calls on OnItemActionListener. replaceItems swaps the whole list and redraws every row.
 */
package app.insurance.list.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.insurance.model.InsuranceDetailModel
import app.util.Logger
import ir.mimelin.android.widget.InsuranceDetailCell

class InsuranceListAdapter(val context: Context) : RecyclerView.Adapter<InsuranceListAdapter.CellViewHolder>() {
    /**
     * While this is null, taps on rows are ignored.
     */
    var listener: OnItemActionListener? = null
    val items: ArrayList<InsuranceDetailModel> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        Logger.log("InsuranceListAdapter onBindViewHolder $position")
        holder.cell.setModel(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        // The cell is built in code with the adapter's context, and the parent is not used.
        return CellViewHolder(InsuranceDetailCell(context))
    }

    inner class CellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), InsuranceDetailCell.InsuranceDetailListener {
        val cell: InsuranceDetailCell = itemView as InsuranceDetailCell

        init {
            cell.setOnItemClickListener(this)
        }

        override fun onDetailClicked() {
            // adapterPosition is read at tap time, so it gives the row's current place. It can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            listener?.onItemClick(adapterPosition)
        }

        /**
         * The cell's alternate action (its pick button) is reported as onItemDelete.
         */
        override fun onAltDetailClicked() {
            listener?.onItemDelete(adapterPosition)
        }
    }

    /**
     * Copies data into items instead of keeping the caller's list, so later changes to data don't
     * reach the adapter until this is called again.
     */
    fun replaceItems(data: ArrayList<InsuranceDetailModel>) {
        Logger.log("InsuranceListAdapter addAll ${data.size}")
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemActionListener(listener: OnItemActionListener) {
        this.listener = listener
    }

    interface OnItemActionListener {
        fun onItemClick(position: Int)
        fun onItemDelete(position: Int)
    }
}
