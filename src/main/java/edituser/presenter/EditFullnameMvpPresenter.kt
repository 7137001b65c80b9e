/*
 * Presenter contract for the name-edit screen, adding a single save operation to PageContract.
 */
package edituser.presenter

import app.di.wallet.others.edituser.component.EditFullnameView
import app.ui.base.actions.PageContract

interface EditFullnameMvpPresenter<V : EditFullnameView> : PageContract<V> {

    open fun saveFullname(etFullname: String)
}
