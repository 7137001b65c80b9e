package app.moneytransfer.amount.presenter

import app.moneytransfer.amount.view.MoneyTransferView
import app.ui.base.actions.PageContract

/**
 * Adds nothing to PageContract; the charge PIN purchase goes through its shared top-up call.
 */
interface MoneyTransferPresenter<V : MoneyTransferView> : PageContract<V>
