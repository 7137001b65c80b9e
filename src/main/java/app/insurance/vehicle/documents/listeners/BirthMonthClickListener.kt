/*
 * Opens a popup menu under the tapped view, listing every entry of the year_months string array,
 * and hands the user's pick to BirthMonthMenuItemListener, which fills in the fragment's month
 * field.
 */
package app.insurance.vehicle.documents.listeners

import android.os.Build
import android.view.Gravity
import android.view.View

import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.insurance.vehicle.third_party.documents.VehicleDocumentFragment

class BirthMonthClickListener(
    val fragment: VehicleDocumentFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val popup = android.widget.PopupMenu(view?.context, view)
        // PopupMenu.setGravity exists only from API 23, so older devices keep the default popup
        // placement.
        if (Build.VERSION.SDK_INT >= 23) {
            popup.gravity = Gravity.BOTTOM
        }

        view!!.context.resources.getStringArray(R.array.year_months).forEach {
            popup.menu.add(it)
        }

        popup.setOnMenuItemClickListener(BirthMonthMenuItemListener(this, view))
        popup.show()
    }
}
