/*
 * Handles a choice from the options sheet shown for one shortcut, keeping that shortcut and its
 * list position so the chosen option acts on that exact item.
 */
package app.di.shortcuts.inject

import app.payment.Transaction
import app.ui.sheet.ModelSheetDialog
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.view.ShortcutsActivity

class ShortcutDeleteDialogListener(private val activity: ShortcutsActivity,
                                   private val shortcut: Transaction,
                                   private val position: Int) :
        ModelSheetDialog.OnItemClickListener {

    override fun onItemClick(id: Int) {
        // option ids of the shortcut sheet
        when (id) {
            10100 ->
                activity.handleShortcut(shortcut)
            // The position goes along with the delete so the row can be removed once the server
            // confirms; any id other than these two is ignored.
            10110 ->
                activity.mPresenter.removeShortcut(shortcut, position)
        }
    }

}
