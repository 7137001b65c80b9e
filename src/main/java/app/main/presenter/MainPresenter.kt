package app.main.presenter

import app.ui.base.actions.PageContract
import app.main.view.MainView

interface MainPresenter<V : MainView> : PageContract<V> {

    /**
     * MainPresenterImpl implements this as a server logout through logout(uniqueId).
     */
    fun loadProfile()

    fun updateUserInfo()

    fun checkLoginState()

}
