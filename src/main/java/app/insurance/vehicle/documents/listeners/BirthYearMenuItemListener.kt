/*
 * Handles a pick from the birth-year popup: it shows the chosen year in the fragment's tvYear,
 * restyles it black and bold, and stores the text as birthYear in info unless info is null.
 */
package app.insurance.vehicle.documents.listeners

import android.view.MenuItem
import android.view.View

import app.util.getBoldFont
import app.util.getColorInt

import ir.mimelin.android.R

class BirthYearMenuItemListener(val owner: BirthYearClickListener, val anchor: View) :
    android.widget.PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        owner.fragment.tvYear.text = item.title
        owner.fragment.tvYear.setTextColor(anchor.context.getColorInt(R.color.black))
        owner.fragment.tvYear.typeface = anchor.context.getBoldFont()
        owner.fragment.info?.birthYear = item.title.toString()

        // Returning true tells PopupMenu the click was consumed.
        return true
    }

}
