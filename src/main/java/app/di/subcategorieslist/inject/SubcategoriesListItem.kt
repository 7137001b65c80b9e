/*
 * View contract for the subcategories list; the presenter reads isLoading to skip overlapping
 * loads, and hideRefreshing runs after a removal.
 */
package app.di.subcategorieslist.inject

import app.account.ReferralResponse
import app.ui.base.fragment.BaseView
import java.util.ArrayList

interface SubcategoriesListItem : BaseView {

    fun showSubcategories(referralItems: ArrayList<ReferralResponse.Invitee>)

    override fun hideLoading()

    fun isLoading(): Boolean

    override fun showLoading()

    fun hideRefreshing()

}
