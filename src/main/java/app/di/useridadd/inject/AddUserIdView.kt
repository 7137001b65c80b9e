package app.di.useridadd.inject

import app.ui.base.fragment.BaseView

/**
 * The add-user-ID flow reports the newly created ID to its screen through this callback.
 */
interface AddUserIdView : BaseView {

    /**
     * @param id Generated User ID
     */
    fun onIdAdded(id: String)
}
