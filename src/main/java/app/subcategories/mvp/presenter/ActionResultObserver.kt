/*
 * Observer for the remove-from-list request: on success it hides progress, shows the removed
 * message and schedules DelayedHideRunnable to stop the refresh spinner 1.5 seconds later.
 */
package app.subcategories.mvp.presenter

import android.os.Handler
import api.client.BaseObserver
import app.api.response.InfoResponse
import app.di.subcategorieslist.inject.SubcategoriesListItem
import app.ui.base.fragment.BaseView
import ir.mimelin.android.R

class ActionResultObserver(view: BaseView?, val presenter: SubcategoriesListSource<out SubcategoriesListItem>) :
    BaseObserver<InfoResponse>(view) {

    override fun onSuccess(response: InfoResponse?) {
        presenter.view?.hideProgress()
        presenter.view?.showResMessage(R.string.removed_from_list)

        // The no-argument Handler binds to the calling thread's Looper, so onSuccess must run on a
        // thread that has one.
        Handler().postDelayed(
            DelayedHideRunnable(this),
            1500
        ) //this will be executed once the timer is over.
    }
}
