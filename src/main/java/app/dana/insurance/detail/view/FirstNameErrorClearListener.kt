/*
 * Turns off the first name field's error state on every text it receives, ignoring its value.
 */
package app.dana.insurance.detail.view

import ir.mimelin.android.ui.evrato.insurance.dana.detail.DanaDetailFragment

class FirstNameErrorClearListener(
    private val fragment: DanaDetailFragment
) : (String)->Unit {
    override fun invoke(it: String) {
        fragment.etFirstName.isErrorEnabled = false
    }
}
