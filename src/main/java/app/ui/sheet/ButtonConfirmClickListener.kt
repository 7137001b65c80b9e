/*
 * Handles the edit button by closing the sheet, then reporting onEditClick to any listener.
 */
package app.ui.sheet

import android.view.View

class ButtonConfirmClickListener(private val owner: ButtonSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        ButtonSheetDialog.dismissSheet(owner)
        ButtonSheetDialog.getListener(owner)?.onEditClick()
    }
}
