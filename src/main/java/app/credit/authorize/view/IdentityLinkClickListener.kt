/*
 * Click handler that opens the identity page through AuthorizeActivity.openUrl, passing true as
 * its second argument.
 */
package app.credit.authorize.view

import android.view.View
import ir.mimelin.android.ui.profile.tabs.credit.authorize.view.AuthorizeActivity

internal class IdentityLinkClickListener (val activity: AuthorizeActivity): View.OnClickListener{
    override fun onClick(v: View) {
        activity.openUrl("https://service.example/idcp",true)
    }

}
