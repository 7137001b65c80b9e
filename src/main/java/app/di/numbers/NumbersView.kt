/*
 * View contract for the numbers list: shows favorite and recent numbers with the active one, and
 * reflects removals.
 */
package app.di.numbers

import app.account.UserPhoneNumber
import app.ui.base.fragment.BaseView

interface NumbersView : BaseView {
    fun showNumbers(favoriteNumbers: ArrayList<UserPhoneNumber>, recentlyUsedNumbers: ArrayList<UserPhoneNumber>, activeNumber: String)
    fun removeNumberAt(position: Int)
    fun showNumberRemoved(position: Int)
}
