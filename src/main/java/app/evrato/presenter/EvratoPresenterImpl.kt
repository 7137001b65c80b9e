/*
 * Drives the evrato screen: it forwards request openings to the view and starts the shortcut and
 * charity type loads, whose results return through ShortcutCallback and ChargeCallback. Each
 * subscription joins compositeDisposable, and view calls are skipped while no view is attached.
 */
package app.evrato.presenter

import android.content.Intent
import app.data.DataManager
import app.payment.BaseRequest
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import app.evrato.home.EvratoView
import io.reactivex.disposables.CompositeDisposable

class EvratoPresenterImpl<V : EvratoView>(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), EvratoPresenter<V> {

    companion object {}

    override fun openRequest(mRequest: BaseRequest, mActivityIntent: Intent, requestCode: Int?) {
        view?.openRequest(mRequest, mActivityIntent, requestCode)
    }

    /**
     * On retry the title is set to the phone stored in dataManager.
     */
    override fun showRetry() {
        view?.showTitle(dataManager.getPhone())
    }

    override fun loadShortcuts() {
        // Shortcuts load only in server mode; unlike loadCharityTypes, this path also shows
        // progress first.
        if (!dataManager.isServerMode()) return
        view?.showProgress()
        compositeDisposable.add(dataManager.getShortcuts()
                .compose(schedulerProvider.transformer())
                .subscribeWith(ShortcutCallback(this, view, false)))
    }

    override fun loadCharityTypes() {
        compositeDisposable.add(dataManager.getCharityTypes()
                .compose(schedulerProvider.transformer())
                .subscribeWith(ChargeCallback(this, view, false)))
    }
}
