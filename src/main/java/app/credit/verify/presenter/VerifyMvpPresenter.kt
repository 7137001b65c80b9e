/*
 * Presenter contract for CreditView screens that adds a loadVerification request to PageContract.
 */
package app.credit.verify.presenter

import app.ui.base.actions.PageContract
import app.credit.verify.view.CreditView

interface VerifyMvpPresenter<V : CreditView> : PageContract<V> {
    fun loadVerification()
}
