/*
 * Presenter contract for saving an Iban, where edit selects an update instead of a new add.
 */
package app.sheba.add.presenter.save

import app.account.Iban
import app.di.evrato.sheba.sub.member.SaveShebaView
import app.ui.base.actions.PageContract

interface SaveShebaPresenter<V : SaveShebaView> : PageContract<V> {
    fun saveSheba(sheba: Iban, edit: Boolean)
}
