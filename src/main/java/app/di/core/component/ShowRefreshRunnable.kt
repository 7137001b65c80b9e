/*
 * Turns the fragment's refresh spinner on; showProgress posts it to the layout's queue.
 */
package app.di.core.component

import kotlinx.android.synthetic.main.fragment_list_view.*

class ShowRefreshRunnable(private val fragment: MessagesFragment) : Runnable {
    override fun run() {
        fragment.swipeRefreshLayout?.isRefreshing = true
    }
}
