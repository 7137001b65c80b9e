/*
 * Handles the copy row: closes the TransactionBottomSheet, logs the tap, then hands the sheet's
 * transaction and rows to the listener's onRowsSelected.
 */
package app.ui.sheet

import android.view.View
import app.util.Logger

class CopyClickListener(private val helper: TransactionBottomSheet) : View.OnClickListener {
    override fun onClick(view: View?) {
        this.helper.dismiss()
        Logger.log("transactionResultHelper: ll_copy click")
        this.helper.listener?.onRowsSelected(this.helper.transaction, this.helper.rows)
    }
}
