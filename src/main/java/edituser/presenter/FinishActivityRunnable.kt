/*
 * Delayed task that closes the edit screen through the presenter's current view.
 */
package edituser.presenter

class FinishActivityRunnable(val observer: SaveFullnameObserver) : Runnable {
    override fun run() {
        observer.presenter.view?.finish()
    }

}
