/*
 * Lists the callbacks that let the presenter fill the update row and set the two preference
 * switches.
 */
package app.di.feature.inject

import app.radio.model.PaymentSettings
import app.ui.base.fragment.BaseView

interface OthersView: BaseView {

    fun showUpdateInfo(setting: PaymentSettings)

    fun setPayWithOneClickChecked(payWithOneClick: Boolean)

    fun setInAppBrowserChecked(checked: Boolean)
}
