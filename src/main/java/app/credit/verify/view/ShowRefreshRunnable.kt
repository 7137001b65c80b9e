/*
 * Turns the credit screen's refresh spinner off; the safe call skips this when the layout is gone.
 */
package app.credit.verify.view

import kotlinx.android.synthetic.main.fragment_credit.*

class ShowRefreshRunnable(private val fragment: CreditFragment) : Runnable {
    override fun run() {
        fragment.swipeRefreshLayout?.isRefreshing = false;
    }
}
