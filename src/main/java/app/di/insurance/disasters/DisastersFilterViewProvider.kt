/*
 * Supplies the disasters activity's current sortView as the filter item view each time it is
 * invoked.
 */
package app.di.insurance.disasters

import ir.mimelin.android.ui.useful.FilterItemView
import ir.mimelin.android.ui.evrato.insurance.disasters.DisastersActivity

class DisastersFilterViewProvider(private val activity: DisastersActivity) : () -> FilterItemView {
    override fun invoke(): FilterItemView = activity.sortView
}
