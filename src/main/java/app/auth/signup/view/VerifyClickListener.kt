/*
 * Submit button handler: with manual entry disabled it returns to the phone screen with the
 * current phone; otherwise it verifies the typed code through the presenter.
 */
package app.auth.signup.view

import android.view.View
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText

class VerifyClickListener(private val fragment: SignUpFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!fragment.manualEnable) {
            fragment.goBackWithPhone(fragment.signUpRequest.phone)
            return
        }
        val etPassword = fragment.requireView().findViewById<CustomEditText>(R.id.etCode)
        // An empty field shows an input error and sends nothing.
        if (etPassword.isEmpty()) {
            etPassword.setError(R.string.input_not_valid)
            return
        }
        fragment.presenter.verifyCode(fragment.signUpRequest, etPassword.text)
    }
}
