/*
 * Presenter contract for the wallet screen, adding paged transaction loading.
 */
package app.di.wallet.credit.wallet

import app.ui.base.actions.PageContract

interface WalletPresenter<V : WalletView> : PageContract<V> {

    fun loadTransactions(page: Int)

}
