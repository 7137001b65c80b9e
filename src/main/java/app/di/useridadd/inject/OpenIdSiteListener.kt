/*
 * Click handler that asks the add-ID activity to open a fixed web page, passing true as the second
 * argument.
 */
package app.di.useridadd.inject

import android.view.View
import ir.mimelin.android.ui.profile.tabs.user_ids.add.view.AddUserIdActivity

class OpenIdSiteListener(val activity: AddUserIdActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.openUrl("https://app.example/id", true)
    }
}
