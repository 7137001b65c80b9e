/*
 * Returns the HealthyActivity's sortView on each call, acting as a zero-argument function that
 * yields a FilterItemView.
 */
package app.di.insurance.healthy

import ir.mimelin.android.ui.useful.FilterItemView
import ir.mimelin.android.ui.evrato.insurance.healthy.HealthyActivity

class HealthyFilterViewProvider(private val activity: HealthyActivity) : Function0<FilterItemView> {
    override fun invoke(): FilterItemView {
        return activity.sortView
    }
}
