package app.evrato.presenter

import android.content.Intent
import app.payment.BaseRequest
import app.ui.base.actions.PageContract
import app.evrato.home.EvratoView

/**
 * Presenter contract for the evrato screen, bound to a EvratoView subtype.
 */
interface EvratoPresenter<V : EvratoView> : PageContract<V> {
    fun loadCharityTypes()

    fun openRequest(mRequest: BaseRequest, mActivityIntent: Intent, requestCode: Int?)

    fun loadShortcuts()
}
