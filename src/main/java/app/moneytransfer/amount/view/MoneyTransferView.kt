package app.moneytransfer.amount.view

import app.ui.base.fragment.BaseView

/**
 * The charge PIN tab, MoneyTransferFragment.
 */
interface MoneyTransferView : BaseView
