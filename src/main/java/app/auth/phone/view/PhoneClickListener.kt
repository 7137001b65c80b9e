/*
 * On click, checks that the phone field is filled and passes CommonUtils.isMobileNumber, showing
 * the matching error otherwise. Only then does it ask the presenter to send a reset code.
 */
package app.auth.phone.view

import android.view.View
import app.util.CommonUtils
import ir.mimelin.android.R
import kotlinx.android.synthetic.main.fragment_phone.*

class PhoneClickListener(private val fragment: PhoneFragment): View.OnClickListener {

    override fun onClick(view: View) {
        if (fragment.etPhone.isEmpty()) {
            fragment.etPhone.setError(R.string.input_phone)
        } else if (!CommonUtils.isMobileNumber(fragment.etPhone.text)) {
            fragment.etPhone.setError(R.string.input_phone_invalid)
        } else {
            fragment.presenter.sendResetCode(fragment.etPhone.text)
        }
    }
}
