/*
 * On swipe-to-refresh, clears the activity's loading, empty and paging state and the owner's
 * state, then requests page 0 again.
 */
package app.di.subcategorieslist.inject

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesActivity

class RefreshListener(private val activity: SubcategoriesActivity) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        activity.setLoading(false)
        activity.setEmpty(false)
        activity.setPage(0)
        activity.getOwner()?.reset()
        activity.resetPaging()
        // At root level the paged list is reloaded; otherwise the current invite's referId is
        // passed, which is null when no invite is set.
        if (activity.isRootLevel())
            activity.mPresenter.loadPage(0)
        else
            activity.mPresenter.loadSubcategories(activity.getInvite()?.referId, 0)
    }

}
