/*
 * Turns on the list's refresh spinner; showProgress posts it, and requireView throws if the
 * fragment has no view by then.
 */
package app.di.evrato.sheba.member

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.mimelin.android.R

internal class ShebaRefreshRunnable(val fragment: ShebaListFragment) : Runnable {
    override fun run() {
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }
}
