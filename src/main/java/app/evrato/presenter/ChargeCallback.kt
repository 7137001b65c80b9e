/*
 * Receives the charity types response and hands the charity list to the presenter's current view.
 */
package app.evrato.presenter

import app.charity.model.AvailableCharityTypesResponse
import app.ui.base.fragment.BaseView
import app.util.Logger
import api.client.BaseObserver
import com.google.gson.Gson

class ChargeCallback(private val presenter: EvratoPresenterImpl<*>, view: BaseView?, showMessageOnError: Boolean
) : BaseObserver<AvailableCharityTypesResponse>(view, showMessageOnError) {

    override fun onSuccess(response: AvailableCharityTypesResponse?) {
        // Only a non-null, successful response with data reaches the view; otherwise the whole
        // response is logged as JSON, and nothing is shown if the presenter has no view.
        if (response != null && response.success && response.data != null) {
            if (response.data!!.charities.size >= 0) {
                presenter.view?.showCharityTypes(response.data!!.charities)
            } else {
                Logger.log("CallbackWrapper charity types is empty.")
            }
        } else {
            Logger.log("CallbackWrapper result = " + Gson().toJson(response))
        }
    }
}
