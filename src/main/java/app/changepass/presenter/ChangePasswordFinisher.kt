/*
 * Closes the change-password screen when run, by calling finish on the observer's presenter's
 * view; it does nothing if no view is attached.
 */
package app.changepass.presenter

class ChangePasswordFinisher(val observer: ChangePasswordResultObserver) : Runnable {
    override fun run() {
        observer.presenter.view?.finish()
    }
}
