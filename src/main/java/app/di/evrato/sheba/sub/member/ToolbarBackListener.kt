/*
 * Routes the toolbar's action icon tap to the activity's onBackPressed, so it acts like the system
 * back button.
 */
package app.di.evrato.sheba.sub.member

import ir.mimelin.android.ui.vitrin.cards.sheba.add.view.AddShebaActivity
import ir.mimelin.android.widget.CustomToolbar

internal class ToolbarBackListener(private val activity: AddShebaActivity) : CustomToolbar.OnActionIconClickListener {

    override fun onActionIconClick() {
        activity.onBackPressed()
    }
}
