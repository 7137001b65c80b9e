/*
 * Function object that builds the same registration share text as ShareClickListener, from the
 * invite reached through the Owner's activity, and opens the share chooser.
 */
package app.di.subcategorieslist.inject

import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesActivity
import org.jetbrains.anko.share

class ShareInviteAction(private val owner: SubcategoriesActivity.Owner) : () -> Unit {

    override fun invoke() {
        val activity = owner.activity

        val shareMsg = activity.getString(
            R.string.intro_messenger_body_register,
            activity.getInvite()?.referalLink,
            activity.getInvite()?.referId
        )
        activity.share(shareMsg)
    }

}
