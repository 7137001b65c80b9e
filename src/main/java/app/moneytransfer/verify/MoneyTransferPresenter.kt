/*
 * Drives a card-to-card transfer in chained asynchronous calls, each using
 * schedulerProvider.transformer() and tracked in compositeDisposable. requestTransfer calls
 * createCardToCardBlind, and its observer calls submitTransfer on success. submitTransfer calls
 * initParsian, whose observer gives the token and response to the view. showResponseWith then
 * calls validateParsian, whose observer shows the first transaction.
 */
package app.moneytransfer.verify

import app.data.DataManager
import app.payment.GatewayResponse
import app.token.TokenResponse
import app.ui.base.actions.BasePresenter
import app.util.Logger
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * MoneyTransfer Presenter
 */
class MoneyTransferPresenter<V : app.moneytransfer.view.MoneyTransferMvpView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    disposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, disposable),
    MoneyTransferMvpView<V> {

    /**
     * The request is sent only in server mode; otherwise a login dialog is shown and nothing is
     * subscribed.
     */
    override fun requestTransfer() {
        if (dataManager.isServerMode()) {
            view?.hideLoading()
            compositeDisposable.add(dataManager.createCardToCardBlind().compose(schedulerProvider.transformer())
                .subscribeWith(PaymentStatusObserver(this, view)))
        } else {
            view?.showMustLoginDialog()
        }
    }

    override fun showRetry() {
        super.showRetry()
        with(dataManager.getSetting()) {
            // While the saved count is 0 or 1, it is incremented and saved and progress is
            // dismissed; from 2, the transfer is requested again. For example, count 1 becomes 2,
            // and the next retry calls requestTransfer.
            if (cardToCardDescriptionCount < 2) {
                cardToCardDescriptionCount++
                dataManager.saveSetting(this)
                view?.dismissProgress()
            } else requestTransfer()
        }
    }

    override fun showData(data: V) {
        super.showData(data)
    }

    override fun showResponseWith(response: GatewayResponse?, token: TokenResponse?) {
        Logger.log("MoneyTransferPresenter , onVerifyPayment")

        view?.hideLoading()
        // Both the identifier and the token are forced non-null, so a null at any level throws
        // before the request is made.
        compositeDisposable.add(
            dataManager.validateParsian(response?.data?.identifier!!, token?.data?.token!!)
                .compose(schedulerProvider.transformer())
                .subscribeWith(TransferResultObserver(presenter = this, view = view, showMessageOnError = false, showCodeOnError = true))
        )
    }

    fun submitTransfer(response: GatewayResponse) {
        compositeDisposable.add(
            dataManager.initParsian(response.data?.identifier!!).compose(schedulerProvider.transformer())
                .subscribeWith(VerifyPaymentObserver(presenter = this, response = response, view = view))
        )
    }

    companion object
}
