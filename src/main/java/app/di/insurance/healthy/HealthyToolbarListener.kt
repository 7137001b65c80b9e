/*
 * Forwards a toolbar action-icon click to the activity's onBackPressedSupport, so the icon acts
 * like the back button.
 */
package app.di.insurance.healthy

import ir.mimelin.android.ui.evrato.insurance.healthy.HealthyActivity
import ir.mimelin.android.widget.CustomToolbar

class HealthyToolbarListener(private val activity: HealthyActivity) : CustomToolbar.OnActionIconClickListener {
    override fun onActionIconClick() {
        activity.onBackPressedSupport()
    }
}
