/*
 * Makes the toolbar's action icon act like the system back button.
 */
package app.addcard.listener

import ir.mimelin.android.ui.evrato.cards.cards.add.view.AddCardActivity
import ir.mimelin.android.widget.CustomToolbar

class ToolbarBackListener(private val activity: AddCardActivity) : CustomToolbar.OnActionIconClickListener {
    override fun onActionIconClick() {
        activity.onBackPressed()
    }
}
