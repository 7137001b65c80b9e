/*
 * Routes the tap to the fragment's presenter.
 */
package app.di.evrato.charity.sub.member

import android.view.View

/**
 * Turns the active recurring payment off; the presenter deletes it and the tab goes back to the
 * payment form.
 */
class DisableClickListener(private val fragment: CharityTabFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A null mCharity still calls showSummary, passing null.
        fragment.mPresenter.showSummary(fragment.mCharity?.recurrentPayment)
    }
}
