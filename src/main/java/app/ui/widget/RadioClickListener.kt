/*
 * Passes the tapped row's position to the adapter's listener, then turns off selection mode and
 * redraws every row.
 */
package app.ui.widget

import android.view.View
import app.util.Logger

class RadioClickListener(private val adapter: RadioAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        Logger.log("RadioTouch , click receive")
        adapter.getListener()?.onItemSelected(position)
        adapter.setSelectionMode(false)
        adapter.notifyDataSetChanged()
    }
}
