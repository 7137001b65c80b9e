/*
 * Actions the list fragment asks of its presenter: a server refresh, a delete by row position, and
 * a redraw from cache.
 */
package app.sheba.presenter

import app.account.Iban
import app.ui.base.actions.PageContract
import app.di.evrato.sheba.member.ShebaListView

interface ShebaListPresenter<V : ShebaListView> : PageContract<V> {
    fun refreshCards()
    fun deleteSheba(sheba: Iban, position: Int)
    fun showCachedCards()
}
