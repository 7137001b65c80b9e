/*
 * Keeps exactly one checked row in the AirlineFilterSheet's ticket type list: a new selection
 * unchecks the old index, checks the new one, redraws both rows and stores the index.
 */
package app.ui.sheet

import app.ui.widget.RadioAdapter

class ThirdListSelectionListener(private val owner: AirlineFilterSheet) :
    RadioAdapter.OnItemSelectedListener {
    override fun onItemSelected(i: Int) {
        // Tapping the current row changes nothing. Moving from 0 to 1 unchecks item 0, checks item
        // 1 and refreshes rows 0 and 1.
        if (i != this.owner.selectedTicketTypeIndex) {
            this.owner.ticketTypeAdapter?.getItems()?.get(this.owner.selectedTicketTypeIndex)?.checked = false
            this.owner.ticketTypeAdapter?.getItems()?.get(i)?.checked = true
            this.owner.ticketTypeAdapter?.notifyItemChanged(this.owner.selectedTicketTypeIndex)
            this.owner.ticketTypeAdapter?.notifyItemChanged(i)
            this.owner.selectedTicketTypeIndex = i
        }
    }
}
