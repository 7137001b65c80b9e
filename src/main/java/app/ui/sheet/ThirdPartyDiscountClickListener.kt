/*
 * Passes the clicked view, which must be a CheckableListItemView, to owner.toggleCoverFor under
 * the key "third_party_discount".
 */
package app.ui.sheet

import android.view.View
import ir.mimelin.android.widget.CheckableListItemView

class ThirdPartyDiscountClickListener(val owner: CoverSelectionSheet) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.toggleCoverFor("third_party_discount" ,v as CheckableListItemView)
    }
}
