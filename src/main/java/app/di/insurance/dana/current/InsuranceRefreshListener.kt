/*
 * Pull-to-refresh handler for the current-insurances screen. Each swipe triggers a new fetch
 * through the activity's presenter.
 */
package app.di.insurance.dana.current

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.mimelin.android.ui.evrato.insurance.dana.currentinsurances.CurrentInsuranceActivity

class InsuranceRefreshListener(private val activity: CurrentInsuranceActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = activity.mPresenter.fetchInsurances()
}
