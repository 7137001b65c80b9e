/*
 * Delayed task that shows the edited number on the presenter's current view.
 */
package favoritenumber.presenter

class ShowFavoriteEditedRunnable(val observer: EditFavoriteObserver) : Runnable {
    override fun run() {
        observer.presenter.view?.showNumber(observer.phoneNumber)
    }
}
