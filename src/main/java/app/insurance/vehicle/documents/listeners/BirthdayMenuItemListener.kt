/*
 * Handles a pick from the birthday popup: it stores the chosen title as birthday in info unless
 * info is null, then shows it in the fragment's tvDay in black bold text.
 */
package app.insurance.vehicle.documents.listeners

import android.view.MenuItem
import android.view.View

import app.util.getBoldFont
import app.util.getColorInt

import ir.mimelin.android.R

class BirthdayMenuItemListener(val owner: BirthdayClickListener, val anchor: View) :
    android.widget.PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        owner.fragment.tvDay.text = item.title
        owner.fragment.info?.birthday = item.title.toString()
        owner.fragment.tvDay.setTextColor(anchor.context.getColorInt(R.color.black))
        owner.fragment.tvDay.typeface = anchor.context.getBoldFont()

        // Returning true tells PopupMenu the click was consumed.
        return true
    }

}
