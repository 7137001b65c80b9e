/*
 * Checks the three verification fields on click and closes the hosting activity only when none of
 * them is blank.
 */
package app.moneytransfer.tosan.verification

import android.view.View
import ir.mimelin.android.R
import ir.mimelin.android.ui.vitrin.moneytransfer.tosan.verification.TosanVerificationFragment

/**
 * "Got it": once every field is filled, the Tosan screens close; an empty field gets an error.
 */
class TosanVerificationClickListener(private val fragment: TosanVerificationFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        var filled = true
        for (field in listOf(fragment.etOrigin, fragment.etDestination, fragment.etAmount)) {
            // isBlank counts whitespace-only text as empty, and the loop never stops early, so all
            // errors show at once.
            val empty = field.text.isBlank()
            field.error = if (empty) fragment.getString(R.string.error_fill_field) else null
            if (empty) filled = false
        }
        if (filled) fragment.activity?.finish()
    }
}
