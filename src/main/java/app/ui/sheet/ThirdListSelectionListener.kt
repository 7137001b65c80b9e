package app.ui.sheet

import app.ui.widget.RadioAdapter

class ThirdListSelectionListener(private val owner: AirlineFilterSheet) :
    RadioAdapter.OnItemSelectedListener {
    override fun itemSelected(i: Int) {
        // Reselecting does nothing. Index changes last since the old row is unchecked first; 2→0
        // redraws rows 2 and 0.
        if (i != this.owner.ticketTypeIndex) {
            this.owner.ticketTypeAdapter?.getItems()?.get(this.owner.ticketTypeIndex)?.checked = false
            this.owner.ticketTypeAdapter?.getItems()?.get(i)?.checked = true
            this.owner.ticketTypeAdapter?.notifyItemChanged(this.owner.ticketTypeIndex)
            this.owner.ticketTypeAdapter?.notifyItemChanged(i)
            this.owner.ticketTypeIndex = i
        }
    }
}
