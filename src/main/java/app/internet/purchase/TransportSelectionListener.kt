/*
 * Checks only the tapped SIM type, unchecks every other one and redraws the list.
 */
package app.internet.purchase

import app.ui.widget.RadioAdapter

class TransportSelectionListener(val fragment: PurchaseFragment): RadioAdapter.OnItemSelectedListener {
    override fun onItemSelected(position: Int) {
        fragment.simTypeAdapter?.getItems()?.forEachIndexed { i, it ->
            it.checked = i == position
            fragment.simTypeAdapter?.notifyDataSetChanged()
        }
    }
}
