/*
 * Validates the Tosan transfer form on confirm and then navigates to the verification screen. All
 * three checks run on every click instead of stopping at the first failure, so each invalid field
 * shows its error and each valid one has any earlier error cleared.
 */
package app.moneytransfer.tosan.info

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.moneytransfer.tosan.info.TosanInfoFragment
import ir.mimelin.android.widget.HSTextInputLayout

/**
 * Confirm: both card numbers need 16 digits and the amount must be set; then the verification
 * screen opens.
 */
class TosanInfoClickListener(private val fragment: TosanInfoFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val originValid = check(fragment.etOrigin, 16)
        val destinationValid = check(fragment.etDestination, 16)
        val amountValid = check(fragment.etAmount, 1)
        if (originValid && destinationValid && amountValid) {
            NavHostFragment.findNavController(fragment)
                .navigate(R.id.action_tosanInfoFragment_to_tosanVerificationFragment)
        }
    }

    /**
     * Shows an error on the field unless it holds at least minDigits digits.
     */
    private fun check(field: HSTextInputLayout, minDigits: Int): Boolean {
        // Only digit characters count, so "1234 5678 9012 3456" has 16 and passes; longer input
        // passes too.
        val valid = field.text.count { it.isDigit() } >= minDigits
        field.error = if (valid) null else fragment.getString(R.string.error_valid_number)
        return valid
    }
}
