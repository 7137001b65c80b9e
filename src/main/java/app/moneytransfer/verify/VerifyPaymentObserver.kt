/*
 * Last step after submitTransfer: on receiving the token, it hides progress and gives the view the
 * token together with the gateway response kept from the earlier step.
 */
package app.moneytransfer.verify

import api.client.BaseObserver
import app.payment.GatewayResponse
import app.token.TokenResponse
import app.ui.base.fragment.BaseView

class VerifyPaymentObserver(
    val presenter: MoneyTransferPresenter<*>,
    val response: GatewayResponse,
    view: BaseView?
) : BaseObserver<TokenResponse>(view) {
    override fun onSuccess(token: TokenResponse?) {
        presenter.view?.hideProgress()
        presenter.view?.showPaymentDetails(token, response)
    }
}
