/*
 * Presenter for the numbers list. loadNumbers reads favorites from the stored user info, plus
 * recent numbers and the current phone from the DataManager, and passes all three to the view;
 * retry simply reloads. Removing a recent number is local and updates the view only when the
 * DataManager reports success. Deleting a favorite is a network call whose disposable is tracked
 * and whose result goes to DeleteNumberCallback.
 */
package app.profile.numbers.add.presenter

import app.account.UserPhoneNumber
import app.data.DataManager
import app.ui.base.actions.BasePresenter
import app.di.numbers.NumbersView
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class AddNumberPresenter<V : NumbersView>(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), AddNumberPresenterContract<V> {

    /**
     * Gives DeleteNumberCallback access to the DataManager.
     */
    fun provideDataManager(): DataManager = dataManager

    override fun showRetry() {
        loadNumbers()
    }

    fun loadNumbers() {
        // When there is no user info, favorites fall back to an empty list.
        val favoriteNumbers = dataManager.userInfo2?.favoriteNumbers ?: ArrayList()
        dataManager.getUsedNumbers().recentlyUsedNumbers.also { recentlyUsedNumbers ->
            val savedPhoneNumber = dataManager.phone
            view?.showNumbers(favoriteNumbers, recentlyUsedNumbers, savedPhoneNumber)
        }
    }


    override fun removeRecentNumber(number: UserPhoneNumber, position: Int) {
        if (dataManager.removeUsedNumber(number)) {
            view?.removeNumberAt(position)
        }
    }

    override fun deleteNumber(number: UserPhoneNumber, position: Int) {
        view?.showProgress()
        compositeDisposable.add(dataManager
                .deleteFavoriteNumber(number.phoneNumber)
                .compose(schedulerProvider.transformer())
                .subscribeWith(DeleteNumberCallback(this, position, view)))
    }

}
