package app.internet.purchase

import app.ui.widget.RadioAdapter

class TransportSelectionListener(val fragment: PurchaseFragment): RadioAdapter.OnItemSelectedListener {
    /**
     * Only the tapped position stays checked. Every other item is unchecked.
     */
    override fun onItemSelected(position: Int) {
        fragment.getSimTypeAdapter()?.items?.forEachIndexed { i, it ->
            it.isChecked = i == position
            fragment.getSimTypeAdapter()?.notifyDataSetChanged()
        }
    }
}
