/*
 * Reports an item click to the optional ItemActionListener with the item, tab index, title and
 * key.
 */
package app.widget.listeners

import android.view.View
import app.ui.model.ListItemModel
import app.ui.model.EvratoItemModel
import ir.mimelin.android.widget.EvratoItemView

class EvratoItemClickListener(
    val info: ListItemModel,
    val view: EvratoItemView,
    val listener: EvratoItemView.ItemActionListener?,
    val item: EvratoItemModel
) : View.OnClickListener {

    override fun onClick(clickedView: View) {
        // Zero activityTitleRes selects the plain activityTitle; otherwise the resource is
        // resolved through the view's context.
        val title = if (info.activityTitleRes == 0) info.activityTitle else view.context.getString(info.activityTitleRes)
        listener?.onItemAction(
            item,
            info.tabIndex,
            title,
            info.key
        )
    }
}
