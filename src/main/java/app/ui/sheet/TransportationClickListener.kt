/*
 * Toggles the transportation cover on the CoverFilterSheet; the clicked view must be a
 * CheckableListItemView, since the hard cast throws otherwise.
 */
package app.ui.sheet

import android.view.View
import ir.mimelin.android.widget.CheckableListItemView

class TransportationClickListener(private val owner: CoverFilterSheet) : View.OnClickListener {
    override fun onClick(view: View?) {
        this.owner.toggleOption("transportation", view as CheckableListItemView)
    }
}
