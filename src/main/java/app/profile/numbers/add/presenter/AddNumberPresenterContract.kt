/*
 * Actions the numbers screen can request: deleting a saved number and removing a recent one, each
 * with its list position.
 */
package app.profile.numbers.add.presenter

import app.account.UserPhoneNumber
import app.ui.base.actions.PageContract
import app.di.numbers.NumbersView

interface AddNumberPresenterContract<V : NumbersView> : PageContract<V> {
    fun deleteNumber(number: UserPhoneNumber, position: Int)
    fun removeRecentNumber(number: UserPhoneNumber, position: Int)
}
