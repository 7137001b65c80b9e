/*
 * Treats a tap on the custom toolbar's action icon as a Back press on the given DanaActivity.
 */
package app.di.insurance.dana

import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity
import ir.mimelin.android.widget.CustomToolbar

class DanaBackListener internal constructor(activity: DanaActivity) : CustomToolbar.OnActionIconClickListener {
    private val activity: DanaActivity = activity

    override fun onActionIconClick() {
        activity.onBackPressed()
    }
}
