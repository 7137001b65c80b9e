package app.di.evrato.main

import app.fentelio.presenter.PhoneBillPresenter
import app.fentelio.presenter.PhoneBillPresenterImpl
import app.fentelio.view.PayBillView

class ScreenPresenterBinder {

    /**
     * Returns the given instance unchanged, typed as the PhoneBillPresenter interface.
     */
    fun bindPresenter(presenter: PhoneBillPresenterImpl<PayBillView>): PhoneBillPresenter<PayBillView> = presenter
}
