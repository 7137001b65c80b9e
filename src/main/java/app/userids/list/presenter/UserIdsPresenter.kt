/*
 * Presenter that requests the invitee lists through the data manager, with the scheduler
 * provider's transformer applied, and routes the result to the attached view through
 * UserIdsCallback.
 */
package app.userids.list.presenter

import app.data.DataManager
import app.di.subcategories.inject.InviteListsView
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class UserIdsPresenter<V : InviteListsView>(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    UserIdsPresenterContract<V> {

    override fun loadUserIds() {
        // Outside server mode, no request is made and no spinner is shown.
        if (!dataManager.isServerMode()) {
            return
        }
        view?.showProgress()
        val callback = UserIdsCallback(this, view)
        dataManager.getInvitees()
            .compose(schedulerProvider.transformer())
            .subscribeWith(callback)
        // The callback is itself the subscription, so disposing the shared CompositeDisposable
        // cancels a pending request.
        compositeDisposable.add(callback)
    }

}
