package app.main.presenter

import app.api.response.InfoResponse
import f.b.f.a_2
import m.D

/**
 * Error and completion both end in reset plus showError; responses passed to c are ignored.
 */
class RefreshObserver(private val presenter: MainPresenterImpl<*>) : a_2<D<InfoResponse>>() {

    override fun a(e: Throwable) {
        presenter.view?.hideProgress()
        presenter.reset()
        presenter.view?.showError()
    }

    override fun onComplete() {
        presenter.view?.hideProgress()
        presenter.reset()
        presenter.view?.showError()
    }

    override fun c(response: D<InfoResponse>) {
        // Ignore
    }
}
