/*
 * On click, validates the code and password fields of PasswordFragment. When both are filled, it
 * passes code, password and the fragment's phone to the presenter's login.
 */
package app.auth.password.view

import android.view.View
import ir.mimelin.android.R
import kotlinx.android.synthetic.main.fragment_password.*

class PasswordClickListener(private val fragment: PasswordFragment): View.OnClickListener {

    override fun onClick(view: View) {
        // Checks run in order, so at most one field shows an error per click.
        if (fragment.etCode.isEmpty()) {
            fragment.etCode.setError(R.string.password_empty)
        } else if (fragment.etPassword.text.isEmpty()) {
            fragment.etPassword.setError(fragment.getString(R.string.password_empty))
        } else {
            fragment.presenter.run {
                login(fragment.etCode.text,
                        fragment.etPassword.text.toString(),
                        fragment.phone)
            }
        }
    }
}
