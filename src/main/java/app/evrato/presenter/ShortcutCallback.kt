/*
 * Receives the shortcuts response and passes its shortcut list to the presenter's current view.
 */
package app.evrato.presenter

import app.account.ShortcutsResponse
import app.ui.base.fragment.BaseView
import app.util.Logger
import api.client.BaseObserver
import com.google.gson.Gson

class ShortcutCallback(private val presenter: EvratoPresenterImpl<*>, view: BaseView?, showMessageOnError: Boolean
) : BaseObserver<ShortcutsResponse>(view, showMessageOnError) {

    override fun onSuccess(response: ShortcutsResponse?) {

        // A null, failed or data-less response is logged as JSON instead, and nothing reaches the
        // view when the presenter has none.
        if (response != null && response.success && response.data != null) {
            if (response.data!!.shortcuts.size >= 0) {
                presenter.view?.showShortcuts(response.data!!.shortcuts)
            } else {
                Logger.log("CallbackWrapper shortcuts is empty.")
            }
        } else {
            Logger.log("CallbackWrapper result = " + Gson().toJson(response))
        }
    }
}
