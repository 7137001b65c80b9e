/*
 * Handles the edit-favorite response: on success it confirms, replaces the cached favorites with
 * the server's list and shows the edited number 1.5 seconds later.
 */
package favoritenumber.presenter

import android.os.Handler
import api.client.BaseObserver
import app.account.FavoriteNumbersResponse
import app.account.UserPhoneNumber
import app.ui.base.fragment.BaseView
import ir.mimelin.android.Base
import ir.mimelin.android.R

class EditFavoriteObserver(val presenter: FavoriteNumberPresenter<*>,
                           val phoneNumber: UserPhoneNumber,
                           view: BaseView?) : BaseObserver<FavoriteNumbersResponse>(view) {

    override fun onSuccess(response: FavoriteNumbersResponse?) {
        presenter.view?.hideProgress()
        if (response?.success == true) {
            presenter.view?.showMessage(Base.get().getString(R.string.favorite_number_edited))
            val user = presenter.dataManager.getUserInfo2()
            // The whole list comes from response.data, so a response without data leaves the
            // cached favorites null.
            user?.apply { favoriteNumbers = response.data?.favoriteNumbers }
            presenter.dataManager.saveUserInfo(user)
            Handler().postDelayed(ShowFavoriteEditedRunnable(this), 1500L)
        }
    }

}
