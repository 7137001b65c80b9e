/*
 * Handles the add-favorite response: on success it confirms, appends the submitted number to the
 * cached profile's favorites and, 1.5 seconds later, shows that number on the view.
 */
package favoritenumber.presenter

import android.os.Handler
import api.client.BaseObserver
import app.account.FavoriteNumbersResponse
import app.account.UserPhoneNumber
import app.ui.base.fragment.BaseView
import ir.mimelin.android.Base
import ir.mimelin.android.R

class AddFavoriteObserver(val presenter: FavoriteNumberPresenter<*>,
                          val phoneNumber: UserPhoneNumber,
                          view: BaseView?) : BaseObserver<FavoriteNumbersResponse>(view) {

    override fun onSuccess(response: FavoriteNumbersResponse?) {
        presenter.view?.hideProgress()
        if (response?.success == true) {
            presenter.view?.showMessage(Base.get().getString(R.string.favorite_number_added))
            val user = presenter.dataManager.getUserInfo2()
            // Appends the submitted number locally; a null user or list skips this step, but
            // saveUserInfo still receives the value.
            user?.favoriteNumbers?.add(phoneNumber)
            presenter.dataManager.saveUserInfo(user)
            Handler().postDelayed(ShowFavoriteAddedRunnable(this), 1500L)
        }
    }

}
