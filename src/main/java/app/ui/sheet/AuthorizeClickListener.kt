/*
 * Handles the authorize row: closes the TransactionBottomSheet, logs the tap, then calls the
 * listener's onClose if a listener is set.
 */
package app.ui.sheet

import android.view.View
import app.util.Logger

class AuthorizeClickListener(private val helper: TransactionBottomSheet) : View.OnClickListener {
    override fun onClick(view: View?) {
        this.helper.dismiss()
        Logger.log("transactionResultHelper: ll_authorize click")
        this.helper.listener?.onClose()
    }
}
