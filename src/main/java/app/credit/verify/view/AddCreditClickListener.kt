/*
 * Click handler that opens the add-credit activity, using the credit fragment as the context that
 * starts it.
 */
package app.credit.verify.view

import android.view.View
import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity
import org.jetbrains.anko.support.v4.startActivity

class AddCreditClickListener(private val fragment: CreditFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(fragment){startActivity<AddCreditActivity>()}
    }
}
