/*
 * Passes the clicked view, which must be a CheckableListItemView, to owner.toggleCoverFor under
 * the key "imported".
 */
package app.ui.sheet

import android.view.View
import ir.mimelin.android.widget.CheckableListItemView

class ImportedFilterClickListener(val owner: CoverSelectionSheet) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.toggleCoverFor("imported" ,v as CheckableListItemView)
    }
}
