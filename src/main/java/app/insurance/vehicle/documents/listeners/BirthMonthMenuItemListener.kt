/*
 * Handles a pick from the birth-month popup: it shows the chosen title in the fragment's tvMonth,
 * restyles that text black and bold, and stores the title as birthMonth in info unless info is
 * null.
 */
package app.insurance.vehicle.documents.listeners

import android.view.MenuItem
import android.view.View

import app.util.getBoldFont
import app.util.getColorInt

import ir.mimelin.android.R

class BirthMonthMenuItemListener(val owner: BirthMonthClickListener, val anchor: View) :
    android.widget.PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        owner.fragment.tvMonth.text = item.title
        owner.fragment.tvMonth.setTextColor(anchor.context.getColorInt(R.color.black))
        owner.fragment.tvMonth.typeface = anchor.context.getBoldFont()
        owner.fragment.info?.birthMonth = item.title.toString()

        // Returning true tells PopupMenu the click was consumed.
        return true
    }

}
