/*
 * Opens AddShebaActivity from the list fragment with no extras, under request code 12486, which
 * the fragment's onActivityResult treats as an added entry.
 */
package app.di.evrato.sheba.member

import android.view.View
import ir.mimelin.android.ui.vitrin.cards.sheba.add.view.AddShebaActivity

internal class AddShebaClickListener(val fragment: ShebaListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivityForResult(org.jetbrains.anko.internals.AnkoInternals.createIntent(fragment.requireActivity(), AddShebaActivity::class.java, arrayOf<Pair<String, Any?>>()), 12486)
    }
}
