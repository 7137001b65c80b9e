package app.ui.sheet

import android.view.View
import android.widget.PopupMenu

class SecondMenuClickListener(val owner: CoverSelectionSheet) : View.OnClickListener {

    // Lists the third-party discounts in a popup menu; each entry's group id is its index in the list
    override fun onClick(v: View) {
        val popup = PopupMenu(v.context, v)
        owner.thirdPartyDiscountList.forEachIndexed { index, item ->
            popup.menu.add(
                index,
                0,
                0,
                item.getTitle()
            )
        }
        // The item listener maps the group id back to thirdPartyDiscountList and updates the
        // discount button's text and tint.
        popup.setOnMenuItemClickListener(SecondMenuItemClickListener(this))
        popup.show()
    }
}
