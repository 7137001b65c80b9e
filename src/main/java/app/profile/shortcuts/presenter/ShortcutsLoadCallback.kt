/*
 * Observer for the shortcuts load: a successful, non-null response with at least one shortcut goes
 * to the view's showShortcuts.
 */
package app.profile.shortcuts.presenter

import app.account.ShortcutsResponse
import api.client.BaseObserver
import app.ui.base.fragment.BaseView
import app.util.Logger
import com.google.gson.Gson

class ShortcutsLoadCallback(private val presenter: ShortcutsPresenterImpl<*>,
                            p: BaseView?) : BaseObserver<ShortcutsResponse>(p) {
    override fun onSuccess(response: ShortcutsResponse?) {
        val data = response?.data
        if (response != null && response.success && data != null) {
            // An empty list only logs a message, so this callback never passes an empty list and
            // calls no hideLoading.
            if (data.shortcuts.size > 0) {
                presenter.view?.showShortcuts(data.shortcuts)
            } else {
                Logger.log("CallbackWrapper shortcuts is empty.")
            }
        } else
            Logger.log("CallbackWrapper result = " + Gson().toJson(response))
    }


}
