package app.ui.sheet

import android.view.View
import app.util.Logger

class QuickAccessClickListener(private val helper: TransactionBottomSheet) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Closes the sheet first, then forwards the transaction to onAddQuickAccessClick.
        this.helper.dismiss()
        Logger.log("transactionResultHelper: quick_access click")
        this.helper.listener?.onAddQuickAccessClick(this.helper.transaction)
    }
}
