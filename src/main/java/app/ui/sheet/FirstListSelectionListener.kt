/*
 * Keeps exactly one checked row in the AirlineFilterSheet's times list: a new selection unchecks
 * the old index, checks the new one, redraws both rows and stores the index.
 */
package app.ui.sheet

import app.ui.widget.RadioAdapter

class FirstListSelectionListener(private val owner: AirlineFilterSheet) :
    RadioAdapter.OnItemSelectedListener {
    override fun onItemSelected(i: Int) {
        // Tapping the current row changes nothing. Moving from 0 to 2 unchecks item 0, checks item
        // 2 and refreshes only rows 0 and 2.
        if (i != this.owner.selectedTimeIndex) {
            this.owner.timesAdapter?.getItems()?.get(this.owner.selectedTimeIndex)?.checked = false
            this.owner.timesAdapter?.getItems()?.get(i)?.checked = true
            this.owner.timesAdapter?.notifyItemChanged(this.owner.selectedTimeIndex)
            this.owner.timesAdapter?.notifyItemChanged(i)
            this.owner.selectedTimeIndex = i
        }
    }
}
