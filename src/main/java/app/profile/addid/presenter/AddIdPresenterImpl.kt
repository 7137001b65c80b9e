/*
 * Sends a user id to the server through DataManager and routes the result to AddIdCallback, which
 * updates the view.
 */
package app.profile.addid.presenter

import app.data.DataManager
import app.di.useridadd.inject.AddUserIdView
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class AddIdPresenterImpl<V : AddUserIdView>(dataManager: DataManager,
                                            schedulerProvider: SchedulerProvider,
                                            disposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, disposable), AddIdPresenter<V> {

    override fun addUserId(id: String) {
        // Outside server mode no request is made: progress is hidden and a must-login dialog is
        // shown instead.
        if (!dataManager.isServerMode()) {
            view?.hideProgress()
            view?.showMustLoginDialog(true)
            return
        }
        view?.showLoading()
        val callback = AddIdCallback(this, id, view)

        // Adding the subscription to compositeDisposable lets it be disposed together with the
        // presenter's other requests.
        compositeDisposable.add(dataManager
                .updateReferId(id)
                .compose(schedulerProvider.transformer())
                .subscribeWith(callback))
    }

}
