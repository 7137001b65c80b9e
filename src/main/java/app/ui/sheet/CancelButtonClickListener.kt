/*
 * Wired to btn_no: dismisses the SelectBottomSheetDialog, then calls its listener's onPrimaryClick
 * if one is set.
 */
package app.ui.sheet

import android.view.View

class CancelButtonClickListener(private val owner: SelectBottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        this.owner.dismiss()
        this.owner.listener?.onPrimaryClick()
    }
}
