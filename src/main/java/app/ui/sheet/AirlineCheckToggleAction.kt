/*
 * Toggles an airline in the owning AirlineFilterSheet when a list row is tapped, keeping the
 * selectedAirLines map and the row's checked state in step.
 */
package app.ui.sheet

import android.view.View
import app.flight.booking.model.FlightModel
import ir.mimelin.android.widget.CheckableListItemView

class AirlineCheckToggleAction(private val owner: AirlineFilterSheet) : (View, Int) -> Unit {
    override fun invoke(view: View, i: Int) {
        onItemToggled(view, i)
    }

    fun onItemToggled(view: View, i: Int) {
        // The airline's code name at position i is the key of selectedAirLines.
        val airLine = this.owner.airlines[i].codeName
        // A known key flips its stored value, a null value counting as false; an unknown key is
        // added as true, so the first tap on an airline selects it.
        if (this.owner.selectedAirLines.containsKey(airLine)) {
            val c = this.owner.selectedAirLines[airLine] ?: false
            (view as? CheckableListItemView)?.isChecked = !c
            this.owner.selectedAirLines[airLine] = !c
            return
        }
        this.owner.selectedAirLines[airLine] = true
        val view1 = view as? CheckableListItemView
        view1?.isChecked = true
    }
}
