/*
 * Passes the added user id to the view, which is read when the task runs; a null view skips the
 * call.
 */
package app.profile.addid.presenter

class AddIdDelayedTask(private val callback: AddIdCallback) : Runnable {

    override fun run() {
        callback.presenter.view?.onIdAdded(callback.userId)
    }
}
