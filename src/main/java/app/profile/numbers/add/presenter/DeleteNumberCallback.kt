/*
 * Handles the server's reply to a favorite-number delete. Progress is hidden whenever onSuccess
 * runs. Only when the response reports success is a notice shown, the stored user info's favorites
 * replaced by the server's list and saved, and the row at the remembered position removed.
 */
package app.profile.numbers.add.presenter

import app.account.FavoriteNumbersResponse
import api.client.BaseObserver
import app.ui.base.fragment.BaseView
import ir.mimelin.android.Base
import ir.mimelin.android.R

class DeleteNumberCallback(private val presenter: AddNumberPresenter<*>, private val position: Int, view: BaseView?)
    : BaseObserver<FavoriteNumbersResponse>(view) {

    override fun onSuccess(response: FavoriteNumbersResponse?) {

        presenter.view?.hideProgress()

        if (response?.success == true) {

            val errorResponse = Base.get().getString(R.string.favorite_number_delete)
            presenter.view?.showErrorMessage(errorResponse)

            presenter.provideDataManager().getUserInfo2()?.apply {
                favoriteNumbers = response.data?.favoriteNumbers
            }.also { presenter.provideDataManager().saveUserInfo(it) }

            presenter.view?.showNumberRemoved(position)

        }

    }

}
