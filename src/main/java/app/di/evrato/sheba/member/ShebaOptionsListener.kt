/*
 * Acts on the option chosen in a row's menu sheet; the fragment's showCardOptions sets the item
 * ids.
 */
package app.di.evrato.sheba.member

import app.account.Iban
import app.ui.sheet.ModelSheetDialog
import ir.mimelin.android.ui.vitrin.cards.sheba.add.view.AddShebaActivity

internal class ShebaOptionsListener(
        val fragment: ShebaListFragment,
        val iban: Iban,
        val position: Int) : ModelSheetDialog.OnItemClickListener {
    override fun onItemClick(itemId: Int) {
        when (itemId) {
            3 -> fragment.confirmDelete(iban, position)
            1 -> fragment.showMessage(iban.describe())
            // An edit reuses AddShebaActivity with action_edit, the row position and the Iban.
            // Request code 48654 makes onActivityResult update that row instead of adding one.
            2 -> fragment.startActivityForResult(org.jetbrains.anko.internals.AnkoInternals.createIntent(fragment.requireActivity(), AddShebaActivity::class.java, arrayOf<Pair<String, Any?>>()).apply {
                putExtra("param_position", position)
                putExtra("param_object", iban)
                action = "action_edit"
            }, 48654)
        }
    }
}
