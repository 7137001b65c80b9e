/*
 * Opens the options sheet for a tapped shortcut row, looking the shortcut up by adapter position
 * in the activity's list.
 */
package app.di.shortcuts.inject

import android.view.View
import app.ui.widget.OnItemClickListener
import ir.mimelin.android.ui.profile.tabs.others.shortcuts.view.ShortcutsActivity

class ShortcutItemClickListener(private val activity: ShortcutsActivity) : OnItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        val transaction = activity.shortcuts[position]
        // A null entry at that position is skipped and no sheet is shown.
        transaction?.run {
            activity.showShortcutOptions(this, position)
        }
    }

    /**
     * Long presses are ignored.
     */
    override fun onItemLongClick(view: View, position: Int) {

    }

}
