/*
 * Grid span lookup that gives every position the same span width, read from the radio_grid_size
 * integer resource.
 */
package app.credit.addcredit.view

import androidx.recyclerview.widget.GridLayoutManager
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.credit.addcredit.AddCreditActivity

class AddCreditSpanSizeLookup(val activity: AddCreditActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // The resource is read on each call, so the value follows the activity's current
        // configuration.
        return activity.resources.getInteger(R.integer.radio_grid_size)
    }

}
