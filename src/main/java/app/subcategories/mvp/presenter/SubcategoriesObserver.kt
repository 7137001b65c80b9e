/*
 * Observer for root-level page loads: on success it hides loading and shows the invitees, or an
 * empty list when any part of the response is null. Completion and errors also hide loading after
 * the base handling, with no attachment check, only the null-safe view reference.
 */
package app.subcategories.mvp.presenter

import app.account.ReferralResponse
import api.client.BaseObserver
import app.di.subcategorieslist.inject.SubcategoriesListItem
import app.ui.base.fragment.BaseView

class SubcategoriesObserver(private val presenter: SubcategoriesListSource<out SubcategoriesListItem>, view: BaseView?) :
    BaseObserver<ReferralResponse>(view) {
    override fun onSuccess(response: ReferralResponse?) {
        presenter.view?.hideLoading()
        presenter.view?.showSubcategories(response?.data?.info?.invitees ?: arrayListOf())
    }

    override fun onComplete() {
        super.onComplete()
        presenter.view?.hideLoading()
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        presenter.view?.hideLoading()
    }

}
