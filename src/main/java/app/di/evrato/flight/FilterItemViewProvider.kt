/*
 * A function object for lazy creation: each invoke calls FlightActivity.createSortView again, so
 * the caller decides how often that happens.
 */
package app.di.evrato.flight

import ir.mimelin.android.ui.useful.FilterItemView
import ir.mimelin.android.ui.vitrin.flight.FlightActivity

/**
 * Builds the toolbar's sort view the first time it is needed.
 */
class FilterItemViewProvider(private val activity: FlightActivity) : () -> FilterItemView {
    override fun invoke(): FilterItemView = activity.createSortView()
}
