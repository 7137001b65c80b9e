/*
 * Resend button handler: asks the fragment's presenter to request a new code for the fragment's
 * signup request.
 */
package app.auth.signup.view

import android.view.View

class ResendClickListener(private val fragment: SignUpFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter.requestCode(fragment.signUpRequest)
    }
}
