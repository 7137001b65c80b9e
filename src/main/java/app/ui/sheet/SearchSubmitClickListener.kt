package app.ui.sheet

import android.view.View

class SearchSubmitClickListener(private val owner: AirlineFilterSheet) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Resets every index and airline choice before reporting, so the listener receives each
        // list's first option.
        this.owner.timeIndex = 0
        this.owner.seatClassIndex = 0
        this.owner.ticketTypeIndex = 0
        this.owner.selectedAirLines.clear()
        if (this.owner.listener != null) {
            // A missing adapter or items gives an empty string.
            val s1 = this.owner.timesAdapter?.getItems()?.get(this.owner.timeIndex)?.serverValue ?: ""
            val s2 = this.owner.classAdapter?.getItems()?.get(this.owner.seatClassIndex)?.serverValue ?: ""
            val ticketTypeValue =
                this.owner.ticketTypeAdapter?.getItems()?.get(this.owner.ticketTypeIndex)?.serverValue ?: ""
            this.owner.listener!!.onFilterChanged(s1, s2, ticketTypeValue, this.owner.selectedAirLines)
        }
        this.owner.dismiss()
    }
}
