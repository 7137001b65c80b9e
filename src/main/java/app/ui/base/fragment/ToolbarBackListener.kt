/*
 * Lets the custom toolbar's action icon run the activity's back handling, so any onBackPressed
 * override applies to the icon as well.
 */
package app.ui.base.fragment

import ir.mimelin.android.ui.base.view.BaseTabedActivity
import ir.mimelin.android.widget.CustomToolbar

class ToolbarBackListener(private val activity: BaseTabedActivity) : CustomToolbar.OnActionIconClickListener {
    /**
     * The toolbar action icon behaves like the system back button.
     */
    override fun onActionIconClick() {
        activity.onBackPressed()
    }
}
