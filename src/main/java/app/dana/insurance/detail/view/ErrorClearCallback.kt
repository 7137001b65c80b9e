/*
 * Callback that takes a string, ignores it, and turns off the postal code field's error display.
 */
package app.dana.insurance.detail.view

import ir.mimelin.android.ui.evrato.insurance.dana.detail.DanaDetailFragment

class ErrorClearCallback(private val fragment: DanaDetailFragment) : Function1<String, Unit> {
    override fun invoke(it: String) {
        fragment.etPostalCode.isErrorEnabled = false
    }
}
