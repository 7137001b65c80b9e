/*
 * Presenter that saves favorite numbers: saveFavoriteNumber checks server mode, then sends either
 * an update or an add request through dataManager. Each request runs on the scheduler transformer
 * and is handled by its own observer, which updates the cached profile and the view.
 */
package favoritenumber.presenter

import app.account.UserPhoneNumber
import app.data.DataManager
import app.di.addnumber.inject.AddNumberView
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class FavoriteNumberPresenter<V : AddNumberView>(dataManager: DataManager,
                                                 schedulerProvider: SchedulerProvider,
                                                 disposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, disposable), FavoriteNumberMvpPresenter<V> {

    override fun saveFavoriteNumber(userPhoneNumber: UserPhoneNumber, isEdit: Boolean) {
        // Outside server mode nothing is sent; progress is hidden and the login dialog is shown
        // with true.
        if (!dataManager.isServerMode) {
            view?.hideProgress()
            view?.showMustLoginDialog(true)
            return
        }
        // When isEdit is true the update path (showSectionNotice) runs; when it is false the add
        // path (showNotice) runs.
        if (isEdit) showSectionNotice(userPhoneNumber) else showNotice(userPhoneNumber)

    }

    fun showSectionNotice(userPhoneNumber: UserPhoneNumber) {
        view?.showLoading()
        compositeDisposable.add(dataManager
                .updateFavoriteNumber(userPhoneNumber)
                .compose(schedulerProvider.transformer())
                .subscribeWith(EditFavoriteObserver(this, userPhoneNumber, view)))
    }

    fun showNotice(userPhoneNumber: UserPhoneNumber) {
        view?.showLoading()
        compositeDisposable.add(dataManager
                .addFavoriteNumber(userPhoneNumber)
                .compose(schedulerProvider.transformer())
                .subscribeWith(AddFavoriteObserver(this, userPhoneNumber, view)))
    }
}
