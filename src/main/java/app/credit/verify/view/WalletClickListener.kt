/*
 * Click handler that starts the wallet activity from the credit fragment; the fragment binds it to
 * its account-detail button.
 */
package app.credit.verify.view

import android.view.View
import ir.mimelin.android.ui.profile.tabs.credit.wallet.WalletActivity
import org.jetbrains.anko.support.v4.startActivity

class WalletClickListener(private val fragment: CreditFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(fragment){startActivity<WalletActivity>()}
    }
}
