/*
 * Handles the insurance description response for the introduction page. It hides the progress
 * indicator first. Only when the response succeeded and carries data does it pass the markup items
 * to the presenter's current view.
 */
package app.vehicle.di.introduction

import app.markup.MarkupResponse
import api.client.BaseObserver
import app.ui.base.fragment.BaseView

class IntroductionDescriptionObserver(
    val presenter: IntroductionPresenterImpl<*>,
    view: BaseView?,
    showMessageOnError: Boolean
) :
    BaseObserver<MarkupResponse>(view, showMessageOnError) {

    override fun onSuccess(response: MarkupResponse?) {
        presenter.view?.hideProgress()

        // A failed or data-less response only hides progress and leaves the view's content
        // unchanged.
        if (response != null && response.success && response.data != null) {
            presenter.view?.apply {
                showInsuranceDescriptions(response.data?.markups!!)
            }
        }
    }

}
