/*
 * Forwards clicks on a flight cell to its listener's onCellClick, when a listener is set.
 */
package app.widget.listeners

import android.view.View
import ir.mimelin.android.widget.FlightCell

class FlightCellClickListener(private val cell: FlightCell) : View.OnClickListener {

    override fun onClick(clickedView: View) {
        cell.listener?.onCellClick()
    }
}
