/*
 * On click, asks the presenter to show the summary for the charity's recurrent payment, which may
 * be null.
 */
package app.di.evrato.charity.sub.member

import android.view.View

class RetryClickListener(private val fragment: CharityTabFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.mPresenter.showSummary(fragment.mCharity?.recurrentPayment)
    }
}
