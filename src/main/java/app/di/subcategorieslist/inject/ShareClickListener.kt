/*
 * On click, fills the registration share text with the current invite's referral link and referId,
 * then opens the share chooser through Anko's share helper.
 */
package app.di.subcategorieslist.inject

import android.view.View
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesActivity
import org.jetbrains.anko.share

class ShareClickListener(private val activity: SubcategoriesActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val shareMsg = activity.getString(
            R.string.intro_messenger_body_register,
            activity.getInvite()?.referalLink,
            activity.getInvite()?.referId
        )
        activity.share(shareMsg)
    }
}
