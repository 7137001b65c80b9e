/*
 * Callbacks the presenter uses to replace the whole list or drop one row.
 */
package app.di.evrato.sheba.member

import app.account.Iban
import app.ui.base.fragment.BaseView

interface ShebaListView : BaseView {
    fun showCards(cards: MutableList<Iban>)
    fun onItemDeleted(sheba: Iban, position: Int)
}
