/*
 * Presenter contract for the others tab, adding setters that save the two switch preferences.
 */
package app.profile.others.presenter

import app.ui.base.actions.PageContract
import app.di.feature.inject.OthersView

interface OthersPresenter<V: OthersView>: PageContract<V> {

    fun setInAppBrowser(inAppBrowser: Boolean)

    fun setPayWithOneClick(payWithOneClick: Boolean)
}
