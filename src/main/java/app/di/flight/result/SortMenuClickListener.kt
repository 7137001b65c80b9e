/*
 * Builds and shows the sort popup when the sort button is tapped. A SortView gets three options,
 * each tagged with its mode value and marked selected when it equals fragment.sortMode. The view
 * is wrapped in a PopupWindow, and SortSelectionListener handles the choice.
 */
package app.di.flight.result

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.transition.Slide
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.util.ResourceUtils
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.flight.result.FlightResultFragment

class SortMenuClickListener(val fragment: FlightResultFragment)
	: View.OnClickListener {

	override fun onClick(view: View) {
		val sortMenuView = PopupWindow(view.context)
		val sortView = FlightResultFragment.SortView(view.context)
		sortView.addSortItem(fragment.getString(R.string.sort_by_flight_time), fragment.sortMode == fragment.sortTime, fragment.sortTime)
		sortView.addSortItem(fragment.getString(R.string.sort_by_price_asc), fragment.sortMode == fragment.sortPriceAsc, fragment.sortPriceAsc)
		sortView.addSortItem(fragment.getString(R.string.sort_by_price_desc), fragment.sortMode == fragment.sortPriceDesc, fragment.sortPriceDesc)
		sortMenuView.contentView = sortView

		sortView.setOnItemClickListener(SortSelectionListener(this, sortMenuView))

		sortMenuView.width = ViewGroup.LayoutParams.WRAP_CONTENT
		sortMenuView.height = ViewGroup.LayoutParams.WRAP_CONTENT
		// Focusable lets the popup take input, so an outside tap or back press can dismiss it.
		sortMenuView.isFocusable = true
		// A BitmapDrawable with no bitmap draws nothing, so the popup gets an empty background.
		sortMenuView.setBackgroundDrawable(BitmapDrawable(fragment.resources, null as Bitmap?))
		// enterTransition exists only from API 23 on, so older devices show the popup without the
		// slide.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			sortMenuView.enterTransition = Slide()
		// Offsets of -128dp and -216dp, converted to pixels, move the dropdown left and up from
		// the anchor.
		sortMenuView.showAsDropDown(view, ResourceUtils.dpToPixels(-128), ResourceUtils.dpToPixels(-216))
	}
}
