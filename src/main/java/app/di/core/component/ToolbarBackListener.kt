/*
 * Makes the custom toolbar's action icon behave like the back button on ShowMessageActivity.
 */
package app.di.core.component

import ir.mimelin.android.ui.messages.view.ShowMessageActivity
import ir.mimelin.android.widget.CustomToolbar

class ToolbarBackListener(private val activity: ShowMessageActivity) : CustomToolbar.OnActionIconClickListener {
    override fun onActionIconClick() {
        activity.onBackPressed()
    }

}
