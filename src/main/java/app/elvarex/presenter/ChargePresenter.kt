/*
 * Collects the charge page's phone suggestions from DataManager and delivers them to the attached
 * view in one call: favourite numbers, recently used numbers and the user's own phone.
 * ChargeFragment calls showRetry during setUp and again after a successful 15274 result.
 */
package app.elvarex.presenter

import app.account.UserPhoneNumber
import app.data.DataManager
import app.elvarex.view.NumberListCallback
import app.ui.base.actions.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ChargePresenter<V : NumberListCallback> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), ChargeMvpPresenter<V> {
    override fun showRetry() {
        // Outside server mode this returns without calling the view, so no suggestion lists are
        // set.
        if (!dataManager.isServerMode()) return
        val profile = dataManager.getUserInfo2()

        // A null profile or null favorites list becomes an empty list, so the view always receives
        // a non-null list.
        val numbers: ArrayList<UserPhoneNumber> = profile?.favoriteNumbers ?: arrayListOf()
        // Passed on as read; onNumbersLoaded accepts a null list.
        val recently = dataManager.getUsedNumbers().recentlyUsedNumbers

        // With no view attached, the numbers are loaded but delivered nowhere.
        view?.onNumbersLoaded(numbers, recently, dataManager.getPhone())
    }
}
