/*
 * Click handler that sends the wallet activity back, the same as pressing the system back button.
 */
package app.di.wallet.credit.wallet

import android.view.View
import ir.mimelin.android.ui.profile.tabs.credit.wallet.WalletActivity

class BackClickListener(private val activity: WalletActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
