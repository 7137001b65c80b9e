/*
 * Routes the toolbar's action icon to the add-number activity's back handling, so it behaves like
 * the back button.
 */
package app.di.addnumber.inject

import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity
import ir.mimelin.android.widget.CustomToolbar

class ToolbarBackListener(val activity: AddNumberActivity) : CustomToolbar.OnActionIconClickListener {
    override fun onActionIconClick() {
        activity.onBackPressed()
    }
}
