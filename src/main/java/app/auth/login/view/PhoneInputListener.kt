/*
 * Reacts to phone-field events from CustomEditText for the login fragment: picking a phone number
 * moves focus to the password field, while text and alt clicks do nothing.
 */
package app.auth.login.view

import android.view.View
import android.widget.EditText
import app.account.UserPhoneNumber
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomEditText

class PhoneInputListener
    (private val fragment: LoginFragment) : CustomEditText.CustomEditTextListener {
    override fun onPhoneSelected(number: UserPhoneNumber?) {
        fragment
            .requireView()
            .findViewById<EditText>(R.id.etPassword)
            .requestFocus()
    }

    override fun onTextClicked(view: View) {

    }

    override fun onAltClicked(view: View) {

    }
}
