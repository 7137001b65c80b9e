/*
 * Runnable that switches on the activity's swipe-refresh spinner; there is no null check, so the
 * layout must already be present in the activity.
 */
package app.di.subcategorieslist.inject

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesActivity

class ActivityRefreshStarter(private val activity: SubcategoriesActivity) : Runnable {

    override fun run() {
        activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
            true

    }

}
