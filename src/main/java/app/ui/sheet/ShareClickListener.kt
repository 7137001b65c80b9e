/*
 * Closes the TransactionBottomSheet, then calls the listener's onConfirm if a listener is set.
 */
package app.ui.sheet

import android.view.View

class ShareClickListener(private val helper: TransactionBottomSheet) : View.OnClickListener {
    override fun onClick(view: View?) {
        this.helper.dismiss()
        this.helper.listener?.onConfirm()
    }
}
