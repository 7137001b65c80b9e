/*
 * Exposes a HistoryPresenter as a WalletPresenter by returning the same instance.
 */
package app.di.wallet.credit.wallet

class WalletPresenterProvider {
    fun createPresenter(presenter: HistoryPresenter<WalletView>) : WalletPresenter<WalletView> {
        return presenter
    }
}
