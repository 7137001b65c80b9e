/*
 * View contract for the wallet screen: loading control, a loading-state query, and showing
 * transactions.
 */
package app.di.wallet.credit.wallet

import app.account.WalletItem
import app.ui.base.fragment.BaseView

interface WalletView : BaseView {

    override fun showLoading()

    override fun hideLoading()

    fun isLoading () : Boolean

    fun showTransactions(list: ArrayList<WalletItem>)

}
