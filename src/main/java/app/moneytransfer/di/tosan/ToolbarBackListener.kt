/*
 * Routes a tap on the toolbar's action icon to the activity's back handling, as if Back were
 * pressed.
 */
package app.moneytransfer.di.tosan

import ir.mimelin.android.ui.evrato.moneytransfer.tosan.TosanActivity
import ir.mimelin.android.widget.CustomToolbar

class ToolbarBackListener constructor(val activity: TosanActivity) : CustomToolbar.OnActionIconClickListener {
    override fun onActionIconClick() = activity.onBackPressed()
}
