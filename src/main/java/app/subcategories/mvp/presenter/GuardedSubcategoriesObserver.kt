/*
 * Observer for loading a referId's invitees that checks the presenter is still attached before it
 * touches the view, then hides loading and shows the invitees.
 */
package app.subcategories.mvp.presenter

import app.account.ReferralResponse
import api.client.BaseObserver
import app.di.subcategorieslist.inject.SubcategoriesListItem
import app.ui.base.fragment.BaseView

class GuardedSubcategoriesObserver(private val presenter: SubcategoriesListSource<out SubcategoriesListItem>, view: BaseView?) :
        BaseObserver<ReferralResponse>(view) {

    override fun onSuccess(response: ReferralResponse?) {
        if (!SubcategoriesListSource.isAttached(presenter)) return
        presenter.view?.hideLoading()
        // A null response, data, info or invitees list falls back to an empty list.
        presenter.view?.showSubcategories(response?.data?.info?.invitees ?: arrayListOf())
    }

    /**
     * onComplete and onError run the base observer's handling first, so that part still happens
     * after the view has detached.
     */
    override fun onComplete() {
        super.onComplete()
        if (!SubcategoriesListSource.isAttached(presenter)) return
        presenter.view?.hideLoading()
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        if (!SubcategoriesListSource.isAttached(presenter)) return
        presenter.view?.hideLoading()
    }

}
