/*
 * Forwards a tap on a list row to the fragment, which opens the transaction at that position; long
 * presses are ignored.
 */
package app.di.evrato.inject

import android.view.View
import app.ui.widget.OnItemClickListener

internal class ItemClickListener(private val fragment: TransactionsFragment) : OnItemClickListener {
    override fun onItemClick(v: View, position: Int) {

        fragment.openTransaction(position)
    }

    override fun onItemLongClick(v: View, position: Int) {}
}
