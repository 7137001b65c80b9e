/*
 * Passes the clicked view, which must be a CheckableListItemView, to owner.toggleCoverFor under
 * the key "have_body_discount".
 */
package app.ui.sheet

import android.view.View
import ir.mimelin.android.widget.CheckableListItemView

class BodyDiscountClickListener(val owner: CoverSelectionSheet) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.toggleCoverFor("have_body_discount" ,v as CheckableListItemView)
    }
}
