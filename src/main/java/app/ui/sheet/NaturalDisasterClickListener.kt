/*
 * Click handler that toggles the "natural_disaster" option on a CoverFilterSheet for the tapped
 * list item.
 */
package app.ui.sheet

import android.view.View
import ir.mimelin.android.widget.CheckableListItemView

class NaturalDisasterClickListener(val handler: CoverFilterSheet) : View.OnClickListener {

    override fun onClick(v: View?) {
        handler.toggleOption("natural_disaster", v as CheckableListItemView)
    }

}
