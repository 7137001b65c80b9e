/*
 * Closes the owning sheet, then calls onCancel on its listener if one is set.
 */
package app.ui.sheet

import android.view.View

class ApplyClickListener(val owner: BottomSheetMessage) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.dismissSheet()
        owner.getListener()?.onCancel()
    }
}
