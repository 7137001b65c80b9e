/*
 * Passes the tapped sort row's tag, which must be a String, to the SortView's listener.
 */
package app.di.flight.result

import android.view.View
import ir.mimelin.android.ui.evrato.flight.result.FlightResultFragment

class SortItemClickListener(val sortView: FlightResultFragment.SortView)
	: View.OnClickListener {

	override fun onClick(view: View) {
		sortView.listener?.onSelected(view.tag as String)
	}
}
