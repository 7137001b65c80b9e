/*
 * Handles the repeat row: closes the TransactionBottomSheet, logs the tap, then hands the
 * transaction to the listener's onRetry.
 */
package app.ui.sheet

import android.view.View
import app.util.Logger

class RepeatClickListener(private val helper: TransactionBottomSheet) : View.OnClickListener {
    override fun onClick(view: View?) {
        this.helper.dismiss()
        Logger.log("transactionResultHelper: ll_repeat click")
        this.helper.listener?.onRetry(this.helper.transaction)
    }
}
