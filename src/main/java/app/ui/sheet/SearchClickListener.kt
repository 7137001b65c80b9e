/*
 * Applies the flight filter: reads the serverValue of the selected time, seat class and ticket
 * type and passes them, with the airline map, to the listener before dismissing.
 */
package app.ui.sheet

import android.view.View

class SearchClickListener(private val owner: AirlineFilterSheet) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (this.owner.listener != null) {
            // A missing adapter or null serverValue becomes an empty string; an index outside the
            // items list throws.
            val s1 = this.owner.timesAdapter?.getItems()?.get(this.owner.selectedTimeIndex)?.serverValue ?: ""
            val s2 = this.owner.classAdapter?.getItems()?.get(this.owner.selectedSeatClassIndex)?.serverValue ?: ""
            val ticketTypeValue =
                this.owner.ticketTypeAdapter?.getItems()?.get(this.owner.selectedTicketTypeIndex)?.serverValue ?: ""
            this.owner.listener!!.onFilterChanged(s1, s2, ticketTypeValue, this.owner.selectedAirLines)
        }
        this.owner.dismiss()
    }
}
