/*
 * Handles the download row: closes the TransactionBottomSheet, logs the tap, then passes the
 * transaction, which may be null, to the listener's onReject.
 */
package app.ui.sheet

import android.view.View
import app.util.Logger

class DownloadClickListener(private val helper: TransactionBottomSheet) : View.OnClickListener {
    override fun onClick(view: View?) {
        this.helper.dismiss()
        Logger.log("transactionResultHelper: ll_download click")
        this.helper.listener?.onReject(this.helper.transaction)
    }
}
