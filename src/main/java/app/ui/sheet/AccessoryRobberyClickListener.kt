/*
 * Click handler that toggles the "accessory_robbery" option on a CoverFilterSheet for the tapped
 * list item.
 */
package app.ui.sheet

import android.view.View
import ir.mimelin.android.widget.CheckableListItemView

class AccessoryRobberyClickListener(val handler: CoverFilterSheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        handler.toggleOption("accessory_robbery", v as CheckableListItemView)
    }

}
