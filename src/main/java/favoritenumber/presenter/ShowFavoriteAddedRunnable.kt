/*
 * Delayed task that shows the newly added number on the presenter's current view.
 */
package favoritenumber.presenter

class ShowFavoriteAddedRunnable(val observer: AddFavoriteObserver) : Runnable {
    override fun run() {
        observer.presenter.view?.showNumber(observer.phoneNumber)
    }
}
