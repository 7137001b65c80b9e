/*
 * View contract that receives two invite lists in one call, the current invitees and the deleted
 * ones, for display.
 */
package app.di.subcategories.inject

import app.account.InviteesResponse
import app.ui.base.fragment.BaseView
import java.util.ArrayList

interface InviteListsView : BaseView {

    fun showInviteLists(
        inviteesResponseList: ArrayList<InviteesResponse.Invite>,
        deleteInviteesResponseList: ArrayList<InviteesResponse.Invite>
    )

}
