/*
 * Makes the toolbar's action icon act as back navigation by calling the activity's onBackPressed.
 */
package app.di.insurance.dana.current

import ir.mimelin.android.ui.evrato.insurance.dana.currentinsurances.CurrentInsuranceActivity
import ir.mimelin.android.widget.CustomToolbar

class ToolbarBackListener(private val activity: CurrentInsuranceActivity) : CustomToolbar.OnActionIconClickListener {
    override fun onActionIconClick() = activity.onBackPressed()
}
