/*
 * Closes the owning sheet, then calls onDone on its listener if one is set.
 */
package app.ui.sheet

import android.view.View

class CancelClickListener(val owner: BottomSheetMessage) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.dismissSheet()
        owner.getListener()?.onDone()
    }
}
