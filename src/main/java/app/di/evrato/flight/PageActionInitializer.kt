/*
 * A function object that is read when invoked, not when built, so it sees the intent current at
 * that time.
 */
package app.di.evrato.flight

import ir.mimelin.android.ui.vitrin.flight.FlightActivity

/**
 * The screen FlightActivity opens with, from the "extra_page_action" extra; 0 when it is absent.
 */
class PageActionInitializer(private val activity: FlightActivity) : () -> Int {
    /**
     * A null intent also yields 0.
     */
    override fun invoke(): Int = activity.intent?.getIntExtra("extra_page_action", 0) ?: 0
}
