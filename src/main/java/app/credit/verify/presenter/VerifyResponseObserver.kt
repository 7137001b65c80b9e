/*
 * Handles the user info reply for VerifyPresenter. A usable reply is saved through dataManager,
 * then its credit and verification status go to the presenter's current view; any other reply
 * resets the presenter and reports an expired session.
 */
package app.credit.verify.presenter

import app.ui.widget.VerificationStatus
import app.api.response.UserInfoResponse
import api.client.BaseObserver
import app.ui.base.fragment.BaseView

internal class VerifyResponseObserver(val presenter: VerifyPresenter<*>, view: BaseView?) : BaseObserver<UserInfoResponse>(view) {
    override fun onSuccess(response: UserInfoResponse?) {
        // A failed or empty response resets the presenter and ends the session
        if (response == null || !response.success || response.user == null) {
            presenter.reset()
            presenter.view?.onSessionExpired()
            return
        }

        // Saving comes before the view updates, so a later showRetry reads the same user data that
        // was just shown.
        presenter.dataManager.saveUserInfo(response.user)
        // presenter.view is read when the reply arrives, so a detached view simply skips these
        // updates.
        presenter.view?.showCredit(response.user!!.credit)
        presenter.view?.showAuthenticationStatus(VerificationStatus.fromValue(response.user?.verificationStatus))
    }
}
