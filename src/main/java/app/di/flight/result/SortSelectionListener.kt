/*
 * Closes the sort popup on any choice. It stores the tag as sortMode and re-sorts only when the
 * tag differs from the current mode.
 */
package app.di.flight.result

import android.widget.PopupWindow
import ir.mimelin.android.ui.evrato.flight.result.FlightResultFragment

class SortSelectionListener(val menu: SortMenuClickListener, val popupWindow: PopupWindow)
	: FlightResultFragment.SortView.SortSelectedListener {
	override fun onSelected(tag: String) {
		popupWindow.dismiss()
		if (menu.fragment.sortMode == tag)
			return
		menu.fragment.sortMode = tag

		// perform new data selection
		menu.fragment.sortResults()
	}
}
