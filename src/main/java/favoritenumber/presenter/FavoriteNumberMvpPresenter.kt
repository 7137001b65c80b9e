/*
 * Contract for saving a favorite number; isEdit selects updating an existing entry or adding a new
 * one.
 */
package favoritenumber.presenter

import app.account.UserPhoneNumber
import app.di.addnumber.inject.AddNumberView
import app.ui.base.actions.PageContract

interface FavoriteNumberMvpPresenter<V : AddNumberView> : PageContract<V> {

    fun saveFavoriteNumber(userPhoneNumber: UserPhoneNumber,isEdit:Boolean)
}
