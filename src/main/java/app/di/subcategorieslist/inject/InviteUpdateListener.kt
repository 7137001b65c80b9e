/*
 * When the confirm sheet's done action fires, it hands the current invite's referId to the
 * activity presenter's search; with no invite it passes null.
 */
package app.di.subcategorieslist.inject

import app.ui.sheet.ConfirmBottomSheet
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesActivity

class InviteUpdateListener(private val activity: SubcategoriesActivity) : ConfirmBottomSheet.OnDoneClickListener {

    override fun onDone() {
        activity.mPresenter.search(activity.getInvite()?.referId)
    }

}
