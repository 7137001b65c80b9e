/*
 * Receives the user's stored numbers, the server's numbers and the last phone number sold to, with
 * both lists allowed to be null.
 */
package app.elvarex.view

import app.account.UserPhoneNumber
import app.ui.base.fragment.BaseView

interface NumberListCallback : BaseView {
    fun onNumbersLoaded(
        items: ArrayList<UserPhoneNumber>?,
        serverNumbers: ArrayList<UserPhoneNumber>?,
        lastSoldPhoneNumber: String
    )
}
