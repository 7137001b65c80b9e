/*
 * Clears the AirlineFilterSheet's filters and reports the cleared state to the listener, then
 * dismisses the sheet.
 */
package app.ui.sheet

import android.view.View

class SearchSubmitClickListener(private val owner: AirlineFilterSheet) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Indexes are reset before reading, so the values sent are always each list's first item,
        // for example the first time option rather than the one the user picked.
        this.owner.selectedTimeIndex = 0
        this.owner.selectedSeatClassIndex = 0
        this.owner.selectedTicketTypeIndex = 0
        // The owner's own map is emptied, so the listener receives it with no airlines.
        this.owner.selectedAirLines.clear()
        if (this.owner.listener != null) {
            val s1 = this.owner.timesAdapter?.getItems()?.get(this.owner.selectedTimeIndex)?.serverValue ?: ""
            val s2 = this.owner.classAdapter?.getItems()?.get(this.owner.selectedSeatClassIndex)?.serverValue ?: ""
            val ticketTypeValue =
                this.owner.ticketTypeAdapter?.getItems()?.get(this.owner.selectedTicketTypeIndex)?.serverValue ?: ""
            this.owner.listener!!.onFilterChanged(s1, s2, ticketTypeValue, this.owner.selectedAirLines)
        }
        this.owner.dismiss()
    }
}
