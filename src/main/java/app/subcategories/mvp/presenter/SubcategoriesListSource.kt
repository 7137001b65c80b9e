/*
 * Presenter for the subcategories list: loadPage fetches deleted invitees by page,
 * loadSubcategories fetches a referId's invitees, and search sends a delete for a referId. Each
 * request goes through the scheduler transformer and is subscribed with an observer that reports
 * to the view, and that observer is added to the shared CompositeDisposable so it is disposed with
 * the rest.
 */
package app.subcategories.mvp.presenter

import app.data.DataManager
import app.di.subcategorieslist.inject.SubcategoriesListItem
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class SubcategoriesListSource<V : SubcategoriesListItem>(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    disposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, disposable),
    SubcategoriesMvpPresenter<V> {

    override fun loadPage(page: Int) {

        // Skips overlapping loads; with no view attached the comparison is false and the request
        // still goes out.
        if (view?.isLoading() == true) return

        view?.showLoading()

        val disposables = compositeDisposable
        val source = dataManager.getDeletedInvitees(page).compose(schedulerProvider.transformer())
        val observer = SubcategoriesObserver(this, view)
        source.subscribe(observer)
        disposables.add(observer)

    }

    override fun search(query: String?) {

        // A null referId sends nothing and shows no progress.
        if (query != null) {
            view?.showProgress()

            val disposables = compositeDisposable
            val source = dataManager.deleteReferId(query).compose(schedulerProvider.transformer())
            val observer = ActionResultObserver(view, this)
            source.subscribe(observer)
            disposables.add(observer)
        }

    }

    override fun loadSubcategories(referId: String?, page: Int) {

        if (view?.isLoading() == true) return

        view?.showLoading()

        val disposables = compositeDisposable
        // A null referId throws NullPointerException here, after showLoading has already run.
        val source = dataManager.getInvitees(referId!!, page).compose(schedulerProvider.transformer())
        val observer = GuardedSubcategoriesObserver(this, view)
        source.subscribe(observer)
        disposables.add(observer)

    }

    companion object {

        /**
         * Lets the observers check attachment through the presenter's isViewAttached.
         */
        fun isAttached(presenter: SubcategoriesListSource<out SubcategoriesListItem>): Boolean {
            return presenter.isViewAttached
        }
    }

}
