package app.main.presenter

import app.api.response.InfoResponse
import io.reactivex.observers.DisposableObserver
import retrofit2.Response

/**
 * Error and completion both end in reset plus showError; responses passed to onNext are ignored.
 */
class RefreshObserver(private val presenter: MainPresenterImpl<*>) : DisposableObserver<Response<InfoResponse>>() {

    override fun onError(e: Throwable) {
        presenter.view?.hideProgress()
        presenter.reset()
        presenter.view?.showError()
    }

    override fun onComplete() {
        presenter.view?.hideProgress()
        presenter.reset()
        presenter.view?.showError()
    }

    override fun onNext(response: Response<InfoResponse>) {
        // Ignore
    }
}
