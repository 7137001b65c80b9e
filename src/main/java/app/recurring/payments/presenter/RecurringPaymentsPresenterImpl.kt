/*
 * Drives the recurring payments screen: each network action shows progress, runs a DataManager
 * request through the scheduler transformer, and adds it to the shared CompositeDisposable. A
 * dedicated observer then reports the result back through view.
 */
package app.recurring.payments.presenter

import app.data.DataManager
import app.charity.model.EditRecurrentCharityRequest
import app.charity.model.RecurrentCharityRequest
import app.charity.model.RecurrentPayment
import app.ui.base.actions.BasePresenter
import app.di.evrato.charity.sub.member.PaymentView
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

class RecurringPaymentsPresenterImpl<V : PaymentView>(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    RecurringPaymentsPresenter<V> {

    override fun showHeader(model: RecurrentCharityRequest) {
        // Outside server mode no request is made and the login dialog is shown instead.
        if (!dataManager.isServerMode()) {
            view?.showMustLoginDialog(true)
        } else {
            view?.showProgress()

            // Disposing the composite cancels this request together with the presenter's other
            // pending ones.
            compositeDisposable.add(dataManager.createCharityRecurrentPayment(model)
                .compose(schedulerProvider.transformer())
                .subscribeWith(LoadPaymentsObserver(this, view))
            )
        }
    }

    override fun showRetry() {
        super.showRetry()
        showActivePayment()
    }

    override fun showActivePayment() {
        // Nothing is shown when the user info or its credit is null.
        dataManager.getUserInfo2()?.credit?.let {
            view?.showPayAmount(it.getCurrentTenth())
        }
    }

    override fun showSummary(model: RecurrentPayment?) {
        model ?: return

        view?.showProgress()

        // Sends a delete for the payment's id, and the observer later hands this same model to the
        // view.
        compositeDisposable.add(dataManager.deleteRecurrentPayment(model.id!!)
            .compose(schedulerProvider.transformer())
            .subscribeWith(SelectPaymentObserver(this, model, view)))
    }

    override fun updatePayment(model: EditRecurrentCharityRequest, paymentId: String?) {
        view?.showProgress()

        // paymentId must be non-null here, and the observer keeps the edit request for its success
        // callback.
        compositeDisposable.add(dataManager.updateRecurrentPayment(model, paymentId!!)
            .compose(schedulerProvider.transformer())
            .subscribeWith(ChangePaymentObserver(this, model, view)))
    }
}
