/*
 * Declares the screen calls its presenter makes: opening a payment request with an intent and
 * optional request code, and showing shortcuts, charity types, a title or progress.
 */
package app.evrato.home

import android.content.Intent
import app.charity.model.CharityType
import app.payment.BaseRequest
import app.payment.Transaction
import app.ui.base.fragment.BaseView

interface EvratoView : BaseView {

    fun openRequest(request: BaseRequest, intent: Intent, requestCode: Int?)

    fun showShortcuts(shortcuts: ArrayList<Transaction>)

    fun showCharityTypes(charityTypes: ArrayList<CharityType>)

    fun showTitle(title: String)

    override fun showProgress()
}
