/*
 * Passes clicks on the toolbar's action icon to its actionIconClickListener, when one is set.
 */
package app.widget.listeners

import android.view.View
import ir.mimelin.android.widget.CustomToolbar

class CustomToolbarClickListener(private val toolbar: CustomToolbar): View.OnClickListener{

    override fun onClick(clickedView: View) {
        toolbar.actionIconClickListener?.onActionIconClick()
    }
}
