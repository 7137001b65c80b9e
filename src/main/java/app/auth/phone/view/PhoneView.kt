/*
 * View contract for the phone screen, adding navigation to code entry.
 */
package app.auth.phone.view

import app.ui.base.fragment.BaseView

interface PhoneView: BaseView {

    fun openCodeScreen(phone: String)
}
