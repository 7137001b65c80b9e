/*
 * Observer for the invitee request. On success it drops the result if the view has detached.
 * Otherwise it hides the spinner and passes both invitee lists, with null replaced by empty lists.
 */
package app.userids.list.presenter

import api.client.BaseObserver
import app.account.InviteesResponse
import app.di.subcategories.inject.InviteListsView
import app.ui.base.fragment.BaseView

class UserIdsCallback<V : InviteListsView>(private val presenter: UserIdsPresenter<V>, view: BaseView?) :
    BaseObserver<InviteesResponse>(view) {

    override fun onSuccess(data: InviteesResponse?) {
        if (!presenter.isViewAttached) {
            return
        }
        presenter.view?.hideProgress()
        presenter.view?.showInviteLists(data?.data?.invitees ?: arrayListOf(), data?.data?.inviteesForDeletedReferIds ?: arrayListOf())
    }

}
