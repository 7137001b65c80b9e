/*
 * Does the phone bill screen's data work: showRetry feeds the number field its saved and recent
 * numbers, and requestBill sends the bill inquiry for an operator and number. The inquiry runs
 * through schedulerProvider's transformer, and its result goes to a BillInquiryObserver that holds
 * this presenter, the request and the view. Every view call here goes through view?, so with no
 * view attached those calls are skipped.
 */
package app.fentelio.presenter

import app.fentelio.view.PayBillView
import app.data.DataManager
import app.payment.PhoneBillRequest
import app.ui.base.actions.BasePresenter
import app.ui.widget.Operator
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class PhoneBillPresenterImpl<V : PayBillView>(
    dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable
) : BasePresenter<V>(
    dataManager, schedulerProvider, compositeDisposable
), PhoneBillPresenter<V> {

    override fun showRetry() {
        // Suggestions are loaded only in server mode; otherwise the number field gets no
        // suggestion list.
        if (dataManager.isServerMode()) {
            // Missing user info falls back to an empty favorites list.
            val favs = dataManager.getUserInfo2()?.favoriteNumbers ?: ArrayList()
            val recent = dataManager.getUsedNumbers().recentlyUsedNumbers
            // getPhone is passed as the user's own number, which the view lists first when it is
            // non-empty.
            view?.showBillList(favs, recent, dataManager.getPhone())
        }
    }

    override fun requestBill(phone: String, operator: Operator) {

        view?.hideLoading()

        // The request is kept so the observer can hand it back to the view together with the
        // bills.
        val phoneBillRequest = PhoneBillRequest(phone, operator)

        // The subscription is held in compositeDisposable alongside the presenter's other
        // subscriptions.
        compositeDisposable.add(
            dataManager.getPhoneBillInquiry(operator.value, phone)
                .compose(schedulerProvider.transformer())
                .subscribeWith(BillInquiryObserver(this, phoneBillRequest, view))
        )

    }

}
