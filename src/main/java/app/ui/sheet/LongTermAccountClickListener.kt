package app.ui.sheet

import android.view.View
import ir.mimelin.android.widget.CheckableListItemView

/**
 * A OnClickListener class for handling click events
 * for the Long term account item's toggle action
 */
class LongTermAccountClickListener(private val owner : CoverSelectionSheet) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The cast assumes this listener is only set on a CheckableListItemView; any other view
        // throws.
        owner.toggleCoverFor("long_term_account", v as CheckableListItemView)
    }

}
