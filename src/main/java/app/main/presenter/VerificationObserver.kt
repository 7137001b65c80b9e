/*
 * Handles the version handshake result. When an update is flagged, the update uri and url are
 * stored, and the view shows either the verified screen for a deprecated version or a counted
 * pending notice. When no update is flagged, the stored update data is cleared. A null or
 * unsuccessful response changes nothing.
 */
package app.main.presenter

import app.version.response.VersionResponse
import api.client.BaseObserver
import app.ui.base.fragment.BaseView

class VerificationObserver internal constructor(
    private val presenter: MainPresenterImpl<*>,
    view: BaseView?
) : BaseObserver<VersionResponse>(view) {

    override fun onSuccess(data: VersionResponse?) {
        if (data?.success == true) {
            val setting = presenter.dataManager.getSetting()
            if (data.data?.versionCheck?.update == true) {
                setting.updateUri = data.data?.versionCheck?.uri
                setting.updateUrl = data.data?.versionCheck?.url
                if (data.data?.versionCheck?.deprecation == true) {
                    presenter.view?.showVerified(data)
                } else {
                    // With counts 0 and 1 the notice is shown and the counter goes up; from 2 on,
                    // the retry limit message replaces it, so the notice appears at most twice
                    // until an update-free response resets the count.
                    if (setting.updatePopupCount >= 2) {
                        presenter.view?.showRetryLimitMessage(1)
                    } else {
                        setting.updatePopupCount = setting.updatePopupCount + 1
                        presenter.view?.showVerificationPending(data)
                    }
                }
            } else {
                setting.updateUri = null
                setting.updateUrl = null
                setting.updatePopupCount = 0
            }
            // The setting is saved in both branches, so the counter and update links persist
            // across launches.
            presenter.dataManager.saveSetting(setting)
        }
    }

}
