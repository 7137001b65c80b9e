package app.ui.sheet

import android.view.View
import android.widget.PopupMenu

class FirstMenuClickListener(val owner: CoverSelectionSheet) : View.OnClickListener {

    // Lists the insurers in a popup menu; each entry's group id is its index in the list
    override fun onClick(v: View) {
        val popup = PopupMenu(v.context, v)
        owner.insurerList.forEachIndexed { index, item -> popup.menu.add(index, 0, 0, item.getCompany()) }
        // The item listener reads the choice back from insurerList by group id, then updates the
        // button text and tint.
        popup.setOnMenuItemClickListener(FirstMenuItemClickListener(this))
        popup.show()
    }
}
