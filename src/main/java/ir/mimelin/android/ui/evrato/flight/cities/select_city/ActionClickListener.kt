/*
 * Open base for this screen's click listeners: subclasses pass their action as callback, and the
 * clicked view is ignored.
 */
package ir.mimelin.android.ui.evrato.flight.cities.select_city

import android.view.View

/**
 * Runs callback on each click.
 */
open class ActionClickListener(private val callback: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        callback()
    }
}
