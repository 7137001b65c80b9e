/*
 * Forwards a row's left-icon tap to the adapter's remove listener, passing the position captured
 * at bind time.
 */
package app.di.numbers

import ir.mimelin.android.widget.ListItemView

class LeftIconClickListener(val adapter: NumbersAdapter, val position: Int) : ListItemView.OnLeftIconClickListener {

    override fun onClick() {
        adapter.itemClickListener?.onItemRemove(position)
    }
}
