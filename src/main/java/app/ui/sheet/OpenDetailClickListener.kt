/*
 * Closes the TransactionBottomSheet, then calls the listener's onCancel if a listener is set.
 */
package app.ui.sheet

import android.view.View

class OpenDetailClickListener(private val helper: TransactionBottomSheet) : View.OnClickListener {
    override fun onClick(view: View?) {
        this.helper.dismiss()
        this.helper.listener?.onCancel()
    }
}
