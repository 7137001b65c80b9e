package app.di.evrato.main

import app.fentelio.presenter.FenteLioPresenter
import app.fentelio.presenter.FenteLioPresenterImpl
import app.fentelio.view.PayBillView

class ScreenPresenterBinder {

    /**
     * Returns the given instance unchanged, typed as the FenteLioPresenter interface.
     */
    fun bindPresenter(presenter: FenteLioPresenterImpl<PayBillView>): FenteLioPresenter<PayBillView> = presenter
}
