/*
 * Passes the clicked view, which must be a CheckableListItemView, to owner.toggleCoverFor under
 * the key "zero_kilometers".
 */
package app.ui.sheet

import android.view.View
import ir.mimelin.android.widget.CheckableListItemView

class ZeroKilometersClickListener(val owner: CoverSelectionSheet) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.toggleCoverFor("zero_kilometers" ,v as CheckableListItemView)
    }
}
