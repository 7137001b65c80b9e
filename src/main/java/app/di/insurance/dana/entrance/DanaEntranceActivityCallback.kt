/*
 * Bridges a base-activity action callback to the Dana screen, so that the action opens the current
 * insurances list.
 */
package app.di.insurance.dana.entrance

import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity
import ir.mimelin.android.ui.evrato.insurance.dana.entrance.DanaEntranceFragment

class DanaEntranceActivityCallback(private val fragment: DanaEntranceFragment) : BaseActivity.ActionCallback {
    /**
     * Requires the fragment's activity to be a DanaActivity, otherwise the cast throws.
     */
    override fun onAction() {
        (fragment.baseActivity as DanaActivity).openCurrentInsurances()
    }
}
