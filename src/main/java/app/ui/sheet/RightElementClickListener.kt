/*
 * Closes the action sheet first, then reports RIGHTEL to its listener if one is set.
 */
package app.ui.sheet

import android.view.View
import app.ui.widget.Operator

class RightElementClickListener(val owner: ActionBottomSheet) : View.OnClickListener{
    override fun onClick(v: View?) {
        owner.dismiss()
        owner.listener?.onButtonClick(Operator.RIGHTEL)
    }
}
