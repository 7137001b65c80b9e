/*
 * Page contract adding requestTransfer, which MoneyTransferPresenter implements to begin a
 * transfer.
 */
package app.moneytransfer.verify

import app.ui.base.actions.PageContract

interface MoneyTransferMvpView<V: app.moneytransfer.view.MoneyTransferMvpView>: PageContract<V> {
    fun requestTransfer()
}
