/*
 * Routes clicks on a list item's left icon to mLeftIconClickListener, when one is set.
 */
package app.widget.listeners

import android.view.View
import ir.mimelin.android.widget.ListItemView

class ListItemLeftIconClickListener(private val view: ListItemView) : View.OnClickListener {

    override fun onClick(clickedView: View) {
        view.mLeftIconClickListener?.onClick()
    }
}
