/*
 * The position is read when the click happens, not when the row was bound, so a row that has moved
 * since binding still picks its current airport.
 */
package ir.mimelin.android.ui.evrato.flight.cities.select_city

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A tap on a recent airport picks it. The row sits in the recent list, a child of CitiesListView.
 */
class CityClickListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        val position = holder.adapterPosition
        // A row that is being removed has no position, so its click is ignored.
        if (position == RecyclerView.NO_POSITION) return
        (holder.itemView.parent?.parent as? CitiesListView)?.selectItem(position)
    }
}
