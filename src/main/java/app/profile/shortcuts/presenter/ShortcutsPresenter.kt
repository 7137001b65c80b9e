/*
 * Presenter contract for the shortcuts screen; removeShortcut takes the row position so the view
 * can drop that row once the server confirms.
 */
package app.profile.shortcuts.presenter

import app.di.shortcuts.inject.ShortcutsView
import app.payment.Transaction
import app.ui.base.actions.PageContract

interface ShortcutsPresenter<V : ShortcutsView> : PageContract<V> {

    fun removeShortcut(transaction: Transaction, position: Int)

}
