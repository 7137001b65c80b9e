/*
 * Starts AddCreditActivity with no extras via startActivityForResult on the given fragment, using
 * request code 13054, so the result is delivered to that fragment's onActivityResult.
 */
package app.di.evrato.charity.sub.member

import android.view.View
import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity
import org.jetbrains.anko.internals.AnkoInternals

class AddCreditClickListener(private val fragment: CharityTabFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.startActivityForResult(AnkoInternals.createIntent(fragment.requireActivity(),
                 AddCreditActivity::class.java, arrayOf<Pair<String, Any?>>()), 13054)
    }
}
