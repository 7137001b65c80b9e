/*
 * Handles the markup fetch for the introduction page. It hides the progress indicator, then shows
 * the markup items when the response succeeded with data.
 */
package app.di.insurance.dana.introduction

import api.client.BaseObserver
import app.markup.MarkupResponse
import app.ui.base.fragment.BaseView

class DanaIntroductionObserver(private val presenter: DanaIntroductionPresenterImpl<*>, view: BaseView?, showMessageOnError: Boolean) : BaseObserver<MarkupResponse>(view, showMessageOnError) {
    override fun onSuccess(response: MarkupResponse?) {
        presenter.view?.hideProgress()

        response?.let {
            if(response.success && response.data != null) {
                // Requires markups to be non-null once data is present.
                presenter.view?.showIntroductionItems(response.data?.markups!!)
            }
        }
    }
}
