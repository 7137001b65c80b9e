/*
 * Stops the view's refresh spinner, or does nothing once the presenter has no view.
 */
package app.subcategories.mvp.presenter

class DelayedHideRunnable(private val observer: ActionResultObserver) : Runnable {

    override fun run() {
        observer.presenter.view?.hideRefreshing()
    }

}
