/*
 * Presenter contract for the add-id screen: submit a user id to the server.
 */
package app.profile.addid.presenter

import app.di.useridadd.inject.AddUserIdView
import app.ui.base.actions.PageContract

interface AddIdPresenter<V : AddUserIdView> : PageContract<V> {

    fun addUserId(id: String)

}
