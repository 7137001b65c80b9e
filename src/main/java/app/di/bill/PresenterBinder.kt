package app.di.bill

import app.evrato.home.EvratoView
import app.evrato.presenter.EvratoPresenter
import app.evrato.presenter.EvratoPresenterImpl

class PresenterBinder {

    /**
     * Returns the given instance unchanged, typed as the EvratoPresenter interface.
     */
    fun bindPresenter(presenter: EvratoPresenterImpl<EvratoView>): EvratoPresenter<EvratoView> = presenter
}
