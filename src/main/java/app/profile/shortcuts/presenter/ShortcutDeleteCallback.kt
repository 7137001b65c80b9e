/*
 * Observer for a shortcut delete. On success it removes the row at the position captured when the
 * delete started, then hides loading.
 */
package app.profile.shortcuts.presenter

import app.account.ShortcutsResponse
import api.client.BaseObserver
import app.ui.base.fragment.BaseView
import app.util.Logger
import com.google.gson.Gson

class ShortcutDeleteCallback(private val presenter: ShortcutsPresenterImpl<*>,
                             private val position: Int,
                             p: BaseView?) : BaseObserver<ShortcutsResponse>(p) {
    override fun onSuccess(response: ShortcutsResponse?) {
        // Any other outcome only logs the response as JSON (Gson writes "null" for a null
        // response) and leaves loading as it is.
        if (response != null && response.success)
        {
            presenter.view?.removeShortcutAt(position)
            presenter.view?.hideLoading()
        } else
            Logger.log("CallbackWrapper result = " + Gson().toJson(response))
    }
}
