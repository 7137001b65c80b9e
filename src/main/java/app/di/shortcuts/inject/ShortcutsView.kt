/*
 * Contract that the shortcuts presenter's callbacks call back into: show the loaded list, or drop
 * one row after a confirmed delete.
 */
package app.di.shortcuts.inject

import app.payment.Transaction
import app.ui.base.fragment.BaseView
import java.util.ArrayList

interface ShortcutsView: BaseView {

    fun showShortcuts(shortcuts: ArrayList<Transaction>)

    fun removeShortcutAt(position: Int)

}
