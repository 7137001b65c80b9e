/*
 * On click, passes the sheet's nav_host view and its item's persianDescription to the listener's
 * onRowClick, if a listener is set.
 */
package app.ui.sheet

import android.view.View
import ir.mimelin.android.R

class ReloadClickListener(private val sheet: DetailsBottomSheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.getListener()?.onRowClick(sheet.getContentView()?.findViewById(R.id.nav_host), sheet.getItem()?.persianDescription)
    }
}
