/*
 * Click handler that calls the login fragment's closeAuthActivity, which shows the welcome
 * fragment.
 */
package app.auth.login.view

import android.view.View

class ForgotPasswordClickListener(private val fragment: LoginFragment
): View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.closeAuthActivity()

    }
}
