/*
 * Shows InsuranceListItem entries as InsuranceTypeView rows with a name and an icon. The list is
 * only replaced or emptied as a whole, each followed by a full redraw. No click handling is set up
 * for the rows.
 */
package app.insurance.list.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.insurance.model.InsuranceListItem
import app.util.Logger
import app.util.ResourceUtils
import ir.mimelin.android.widget.InsuranceTypeView

class InsuranceTypesAdapter(val context: Context) : RecyclerView.Adapter<InsuranceTypesAdapter.TypeViewHolder>() {
    val types = ArrayList<InsuranceListItem>()

    override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
        Logger.log("InsuranceTypesAdapter onBindViewHolder $position")
        // On each bind, the item's icon id is resolved to a drawable against the adapter's context
        // through ResourceUtils.
        holder.view.setValues(types[position].getName(), ResourceUtils.getCompatDrawable(context, types[position].getIconDrawable()))
    }

    override fun getItemCount(): Int {
        return types.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeViewHolder {
        return TypeViewHolder(InsuranceTypeView(context))
    }

    /**
     * Copies the entries rather than keeping the caller's list.
     */
    fun replaceTypes(data: ArrayList<InsuranceListItem>) {
        Logger.log("InsuranceTypesAdapter addAll " + data.size)
        types.clear()
        types.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Empties the list without new data and redraws, so the view shows no rows.
     */
    fun clearTypes() {
        types.clear()
        notifyDataSetChanged()
    }

    class TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: InsuranceTypeView = itemView as InsuranceTypeView
    }
}
