/*
 * View contract for showing a user profile with a phone number and a list of transactions.
 */
package app.di.wallet.others.crisp

import app.account.UserProfile
import app.payment.Transaction
import app.ui.base.fragment.BaseView

interface ProfileDetailsView : BaseView {

    fun showDetails(profile: UserProfile?, phone: String)

    fun showItems(items: ArrayList<Transaction>)

}
