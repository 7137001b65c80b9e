/*
 * Hides progress and passes the token reply, null included, to openMplActivity on the presenter's
 * current view.
 */
package app.ui.base.actions

import api.client.BaseObserver
import app.token.TokenResponse
import app.ui.base.fragment.BaseView

class PaymentVerifyObserver(val presenter: BasePresenter<*>, view: BaseView?) :
    BaseObserver<TokenResponse?>(view) {
    override fun onSuccess(data: TokenResponse?) {
        presenter.view?.hideProgress()
        presenter.view?.openMplActivity(data)
    }
}
