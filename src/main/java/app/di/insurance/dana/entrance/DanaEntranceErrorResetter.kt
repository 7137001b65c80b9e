/*
 * Clears the national ID field's error state each time it is invoked; the text passed in is
 * ignored.
 */
package app.di.insurance.dana.entrance

import ir.mimelin.android.ui.evrato.insurance.dana.entrance.DanaEntranceFragment

class DanaEntranceErrorResetter(private val fragment: DanaEntranceFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.etNationalId.isErrorEnabled = false
    }
}
