/*
 * Presenter contract for the ID list screen, adding a reload call to the base page contract.
 */
package app.userids.list.presenter

import app.di.subcategories.inject.InviteListsView
import app.ui.base.actions.PageContract

interface UserIdsPresenterContract<V : InviteListsView> : PageContract<V> {

    /**
     * loading user generated user IDs
     */
    fun loadUserIds()
}
