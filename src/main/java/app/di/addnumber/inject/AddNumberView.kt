/*
 * View contract for the add-number screen, which displays one phone number.
 */
package app.di.addnumber.inject

import app.account.UserPhoneNumber
import app.ui.base.fragment.BaseView

interface AddNumberView : BaseView {
    fun showNumber(number: UserPhoneNumber)
}
