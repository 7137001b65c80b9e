/*
 * Clears the last name field's error state whenever it is invoked with new text.
 */
package app.dana.insurance.detail.view

import ir.mimelin.android.ui.evrato.insurance.dana.detail.DanaDetailFragment

class LastNameErrorClearListener(
    private val fragment: DanaDetailFragment
) : (String)->Unit {
    override fun invoke(it: String) {
        fragment.etLastName.isErrorEnabled = false
    }
}
