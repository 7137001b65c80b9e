/*
 * Bridges the confirm sheet's done callback to the activity, reading mPresenter from
 * MoneyTransferActivity only when onDone runs.
 */
package app.moneytransfer.view

import app.ui.sheet.ConfirmBottomSheet
import ir.mimelin.android.ui.vitrin.moneytransfer.view.MoneyTransferActivity

/**
 * "Got it" on the card-to-card notes starts the transfer.
 */
class MoneyTransferPaymentListener(private val activity: MoneyTransferActivity) : ConfirmBottomSheet.OnDoneClickListener {
    override fun onDone() {
        activity.mPresenter.requestTransfer()
    }
}
