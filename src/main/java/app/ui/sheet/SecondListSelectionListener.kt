/*
 * Keeps exactly one checked row in the AirlineFilterSheet's seat class list: a new selection
 * unchecks the old index, checks the new one, redraws both rows and stores the index.
 */
package app.ui.sheet

import app.ui.widget.RadioAdapter

class SecondListSelectionListener(private val owner: AirlineFilterSheet) :
    RadioAdapter.OnItemSelectedListener {
    override fun onItemSelected(i: Int) {
        // Tapping the current row changes nothing. Moving from 1 to 0 unchecks item 1, checks item
        // 0 and refreshes rows 1 and 0.
        if (i != this.owner.selectedSeatClassIndex) {
            this.owner.classAdapter?.getItems()?.get(this.owner.selectedSeatClassIndex)?.checked = false
            this.owner.classAdapter?.getItems()?.get(i)?.checked = true
            this.owner.classAdapter?.notifyItemChanged(this.owner.selectedSeatClassIndex)
            this.owner.classAdapter?.notifyItemChanged(i)
            this.owner.selectedSeatClassIndex = i
        }
    }
}
