/*
 * Runnable that switches on the swipe-refresh spinner of the held UserIdsFragment; safe calls make
 * it a no-op once its view is null.
 */
package app.di.subcategories.inject

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.mimelin.android.R

class RefreshStarter(private val view: UserIdsFragment) : Runnable {

    override fun run() {
        view.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =
            true

    }

}
