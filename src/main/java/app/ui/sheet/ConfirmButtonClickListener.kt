/*
 * Wired to btn_yes: dismisses the SelectBottomSheetDialog, then calls its listener's
 * onSecondaryClick if one is set.
 */
package app.ui.sheet

import android.view.View

class ConfirmButtonClickListener(private val owner: SelectBottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        this.owner.dismiss()
        this.owner.listener?.onSecondaryClick()
    }
}
