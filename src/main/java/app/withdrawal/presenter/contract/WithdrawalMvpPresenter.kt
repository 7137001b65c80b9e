/*
 * Presenter contract for the withdrawal screen, adding a sheba list load to PageContract.
 */
package app.withdrawal.presenter.contract

import app.ui.base.actions.PageContract
import app.di.wallet.credit.withdrawal.view.component.WithdrawalMvpView

interface WithdrawalMvpPresenter<V : WithdrawalMvpView> : PageContract<V> {
    fun loadShebaList()
}
