/*
 * Opens the device's SMS composer through Anko's sendSMS, prefilled with a fixed recipient and
 * message body.
 */
package app.auth.signup.view

import android.view.View
import org.jetbrains.anko.support.v4.sendSMS

class SendSmsClickListener(private val fragment: SignUpFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.sendSMS("1000001234567", "1234")
    }
}
