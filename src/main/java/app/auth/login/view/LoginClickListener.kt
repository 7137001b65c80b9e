/*
 * Validates the login form on submit and, only when every check passes, sends phone and password
 * to the fragment's presenter.
 */
package app.auth.login.view

import android.view.View
import android.widget.EditText
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText
import app.util.CommonUtils

class LoginClickListener(private val fragment: LoginFragment
): View.OnClickListener {

    override fun onClick(view: View?) {
            val etPhone =
                fragment.requireView().findViewById<CustomEditText>(R.id.etPhone)
            // Checks run in order empty phone, malformed phone, empty password; the first failure
            // sets an error on its field and returns, so later fields stay unchecked.
            if (etPhone.isEmpty()) {
                etPhone.setError(R.string.field_required)
                return
            } else if (!CommonUtils.isMobileNumber(etPhone.getText())) {
                etPhone.setError(R.string.invalid_phone_no)
                return
            }

            val etPassword =
                fragment.requireView()
                    .findViewById<EditText>(R.id.etPassword)
            if (etPassword.text.isEmpty()) {
                etPassword.error = fragment.getString(R.string.error_password_required)
                return
            }

            fragment.presenter.login(
                etPhone.getText(),
                etPassword.getText().toString()
            )

    }
}
