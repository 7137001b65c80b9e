/*
 * Opens AddCreditActivity from the charity tab fragment for a result under request code 13054, so
 * the fragment's onActivityResult receives it.
 */
package app.di.evrato.charity.sub.member

import android.view.View
import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity
import org.jetbrains.anko.intentFor

class AddCreditClickListener2(private val fragment: CharityTabFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.startActivityForResult(
                fragment.requireActivity().intentFor<AddCreditActivity>(
                ), 13054)
    }
}
