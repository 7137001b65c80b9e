/*
 * Turns on the activity's refresh spinner, wrapped as a Runnable so it can be posted to run later.
 */
package app.di.insurance.dana.current

import ir.mimelin.android.ui.evrato.insurance.dana.currentinsurances.CurrentInsuranceActivity

class RefreshingRunnable(private val activity: CurrentInsuranceActivity) : Runnable {
    override fun run() {
        activity.mRefreshLayout.isRefreshing = true
    }

}
