/*
 * Click handler that starts the authorization activity from the credit fragment; the fragment
 * binds it to its documents row.
 */
package app.credit.verify.view

import android.view.View
import ir.mimelin.android.ui.profile.tabs.credit.authorize.view.AuthorizeActivity
import org.jetbrains.anko.support.v4.startActivity

class AuthorizeClickListener(private val fragment: CreditFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(fragment){startActivity<AuthorizeActivity>()}
    }
}
