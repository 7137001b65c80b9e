/*
 * Contract that MainPresenterImpl and its observers call back into; it adds version dialogs, user
 * info, the unread count and login-state displays to BaseView.
 */
package app.main.view

import app.version.response.VersionResponse
import app.ui.base.fragment.BaseView

interface MainView : BaseView {

    fun showVerificationPending(response: VersionResponse)

    fun showVerified(response: VersionResponse)

    fun showUserInfo(phone: String?, name: String?)

    fun showRetryLimitMessage(action: Int)

    fun showUnreadCount(unreadCount: Int)

    fun showLoginRequired()

    fun showError()

    fun showContent()
}
