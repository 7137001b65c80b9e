/*
 * Click handler that starts the withdrawal activity from the credit fragment; the fragment binds
 * it to its withdrawal button.
 */
package app.credit.verify.view

import android.view.View
import ir.mimelin.android.ui.profile.tabs.credit.withdrawal.view.WithdrawalActivity
import org.jetbrains.anko.support.v4.startActivity

class WithdrawalClickListener(private val fragment: CreditFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(fragment){startActivity<WithdrawalActivity>()}
    }
}
