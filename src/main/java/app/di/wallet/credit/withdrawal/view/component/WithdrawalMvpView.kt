/*
 * View contract for the withdrawal screen, which shows a balance and a sheba list.
 */
package app.di.wallet.credit.withdrawal.view.component

import app.account.Iban
import app.ui.base.fragment.BaseView

interface WithdrawalMvpView : BaseView {
    fun showBalance(balance: Int)
    fun showShebaList(shebas: ArrayList<Iban>)
}
