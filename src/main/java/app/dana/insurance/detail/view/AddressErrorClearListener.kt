/*
 * Turns off the address field's error state whenever it receives text, ignoring the text itself.
 */
package app.dana.insurance.detail.view

import ir.mimelin.android.ui.evrato.insurance.dana.detail.DanaDetailFragment

class AddressErrorClearListener(
    private val fragment: DanaDetailFragment
) : (String)->Unit {
    override fun invoke(it: String) {
        fragment.etAddress.isErrorEnabled = false
    }
}
