/*
 * Callbacks a presenter uses to push payment settings and profile data into the tabbed screen.
 */
package app.di.profile

import app.radio.model.PaymentSettings
import app.ui.base.fragment.BaseView

interface TabbedView : BaseView {
    fun showSettings(setting: PaymentSettings)
    fun showProfile(credit: String?, name: String?)
}
