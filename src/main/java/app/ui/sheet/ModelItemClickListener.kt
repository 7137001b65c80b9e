/*
 * Handles a tap on one menu row: closes the owning sheet, then reports that row's itemId to any
 * listener.
 */
package app.ui.sheet

import android.view.View
import app.ui.model.MenuBottomSheetModel

class ModelItemClickListener (private val model: MenuBottomSheetModel, private val sheet: ModelSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        ModelSheetDialog.dismissSheet(sheet)
        ModelSheetDialog.getListener(sheet)?.onItemClick(model.itemId)
    }
}
