/*
 * Makes the toolbar's action icon act as back navigation by forwarding its click to the activity's
 * onBackPressedSupport.
 */
package app.di.insurance.disasters

import ir.mimelin.android.ui.evrato.insurance.disasters.DisastersActivity
import ir.mimelin.android.widget.CustomToolbar

class DisastersToolbarListener(private val activity: DisastersActivity) : CustomToolbar.OnActionIconClickListener {
    override fun onActionIconClick() {
        activity.onBackPressedSupport()
    }
}
