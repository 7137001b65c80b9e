/*
 * Handles the shortcut-save reply without reading it. It shows a fixed string resource on the
 * presenter's current view, then asks the view to register widgets.
 */
package app.ui.base.actions

import app.R
import app.account.ShortcutsResponse
import api.client.BaseObserver
import app.ui.base.fragment.BaseView

class DetailObserver(view: BaseView?, val presenter: BasePresenter<*>) :
    BaseObserver<ShortcutsResponse>(view) {
    override fun onSuccess(data: ShortcutsResponse?) {
        presenter.view?.showStringResource(R.string.shortcut_save_failed)
        presenter.view?.registerWidgets()
    }
}
