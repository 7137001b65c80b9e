package app.ui.sheet

import android.view.View
import android.widget.PopupMenu

class ThirdMenuClickListener(val owner: CoverSelectionSheet) : View.OnClickListener {

    // Lists the insurers in a popup menu; each entry's group id is its index in the list
    override fun onClick(v: View) {
        val popup = PopupMenu(v.context, v)
        owner.insurerList.forEachIndexed { index, item ->
            popup.menu.add(
                index,
                0,
                0,
                item.getCompany()
            )
        }
        // This is the same insurerList as FirstMenuClickListener uses, but the choice is stored as
        // lifeInsurer and shown on the life-insurance button.
        popup.setOnMenuItemClickListener(
            ThirdMenuItemClickListener(
                this
            )
        )
        popup.show()
    }
}
