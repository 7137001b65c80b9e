package app.di.subcategories.inject

import app.account.InviteesResponse
import app.ui.base.fragment.BaseView
import java.util.ArrayList

interface InviteListsView : BaseView {

    /**
     * Either list may be null, and the view must handle that.
     */
    fun showInviteLists(
        inviteesResponseList: ArrayList<InviteesResponse.Invite>?,
        deleteInviteesResponseList: ArrayList<InviteesResponse.Invite>?
    )

}
