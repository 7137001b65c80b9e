/*
 * Handles the delete icon: closes the TransactionBottomSheet, logs the tap, and sends the
 * transaction's identifier to onError, or an empty string when the transaction or identifier is
 * null.
 */
package app.ui.sheet

import android.view.View
import app.util.Logger

class DeleteClickListener(private val helper: TransactionBottomSheet) : View.OnClickListener {
    override fun onClick(view: View?) {
        this.helper.dismiss()
        Logger.log("transactionResultHelper: ivDelete click")
        this.helper.listener?.onError(this.helper.transaction?.identifier ?: "")
    }
}
