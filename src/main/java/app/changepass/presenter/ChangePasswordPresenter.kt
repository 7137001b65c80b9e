/*
 * Starts a password change. Outside server mode it hides progress and asks the user to log in.
 * Otherwise it shows progress and subscribes a ChangePasswordResultObserver to the data manager's
 * change request, adding that subscription to the composite disposable.
 */
package app.changepass.presenter

import app.changepass.view.ChangePasswordView
import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class ChangePasswordPresenter<V : ChangePasswordView>(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider,
        disposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, disposable), ChangePasswordMvpPresenter<V> {

    override fun changePassword(currentPass: String, newPass: String) {

        if (!dataManager.isServerMode()) {
            view?.hideProgress()
            view?.showMustLoginDialog()
            return
        } else {
            view?.showProgress()
        }

        // The observer gets this presenter, so it reaches whichever view is attached when the
        // result arrives.
        compositeDisposable.add(dataManager.changePassword(currentPass, newPass)
                .compose(schedulerProvider.transformer())
                .subscribeWith(ChangePasswordResultObserver(this, view)))


    }


}
