/*
 * Presenter for editing the user's full name: it checks server mode, sends the new name through
 * dataManager.updateUserInfo on the scheduler transformer, and passes the result to
 * SaveFullnameObserver.
 */
package edituser.presenter

import app.data.DataManager
import app.di.wallet.others.edituser.component.EditFullnameView
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap

class EditFullnamePresenter<V : EditFullnameView>(dataManager: DataManager,
                                                  schedulerProvider: SchedulerProvider,
                                                  disposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, disposable), EditFullnameMvpPresenter<V> {

    override fun showRetry() {
        super.showRetry()
        // After the base retry handling, redraws the screen from the cached profile and phone.
        view?.showUserInfo(dataManager.userInfo2, dataManager.phone)
    }

    override fun saveFullname(fullname: String) {
        // Outside server mode no request is sent, and the user is asked to log in.
        if (!dataManager.isServerMode) {
            view?.hideProgress()
            view?.showMustLoginDialog()
            return
        }
        view?.showLoading()
        // The request body is a single-entry map under the key name.
        val map: MutableMap<String, String> = HashMap()
        map["name"] = fullname
        // Adding the subscription to compositeDisposable keeps it with the presenter's other work
        // so it can be disposed together.
        compositeDisposable.add(dataManager
                .updateUserInfo(map)
                .compose(schedulerProvider.transformer())
                .subscribeWith(SaveFullnameObserver(this, fullname, view)))
    }
}
