/*
 * Finds the swipe layout in the fragment's view and turns on its refresh indicator; it does
 * nothing once the view is gone.
 */
package app.di.evrato.inject

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.mimelin.android.R

internal class RefreshRunnable(private val fragment: TransactionsFragment) : Runnable {
    override fun run() {
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = true
    }
}
