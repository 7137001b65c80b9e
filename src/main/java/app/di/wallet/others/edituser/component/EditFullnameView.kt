package app.di.wallet.others.edituser.component

import app.account.UserProfile
import app.ui.base.fragment.BaseView

/**
 * Screen contract for editing the full name, adding user-info display to BaseView.
 */
interface EditFullnameView : BaseView {
    fun showUserInfo(userInfo: UserProfile?, phone: String)

    /** Closes the screen once the name is saved. */
    fun finish()
}
