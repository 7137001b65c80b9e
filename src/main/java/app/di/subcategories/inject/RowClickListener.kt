/*
 * Forwards a row tap, with the position captured at bind time, to the adapter's callback.
 */
package app.di.subcategories.inject

import android.view.View

class RowClickListener(private val adapter: UserIdsAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter?.listener?.onItemClick(position)
    }
}
