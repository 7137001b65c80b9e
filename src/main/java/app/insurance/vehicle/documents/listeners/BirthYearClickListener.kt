/*
 * Opens a popup menu of year numbers under the tapped view and passes the chosen entry to
 * BirthYearMenuItemListener, which writes it into the fragment's year field.
 */
package app.insurance.vehicle.documents.listeners

import android.os.Build
import android.view.Gravity
import android.view.View

import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.documents.VehicleDocumentFragment

class BirthYearClickListener(
    val fragment: VehicleDocumentFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val popup = android.widget.PopupMenu(view?.context, view)
        // PopupMenu.setGravity exists only from API 23, so older devices keep the default
        // placement.
        if (Build.VERSION.SDK_INT >= 23) {
            popup.gravity = Gravity.BOTTOM
        }

        // one menu entry per year, 1300 to 1400 inclusive
        (1300..1400).forEach {
            popup.menu.add(it.toString())
        }

        // The item listener keeps this view so it can read its context for the colour and font.
        popup.setOnMenuItemClickListener(BirthYearMenuItemListener(this, view!!))
        popup.show()
    }
}
