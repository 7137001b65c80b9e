/*
 * Maps the checked period radio button to a label resource and a day count on the fragment, then
 * refreshes the detail views.
 */
package app.di.evrato.charity.sub.member

import android.widget.RadioGroup
import ir.mimelin.android.R

class PaymentPeriodCheckListener(private val fragment: CharityTabFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbDaily -> {
                fragment.period = R.string.daily
                fragment.periodDays = 1
            }
            R.id.rbWeekly -> {
                fragment.period = R.string.weekly
                fragment.periodDays = 7
            }
            R.id.rbMonthly -> {
                fragment.period = R.string.monthly
                fragment.periodDays = 30
            }
        }
        // An unlisted id leaves period and periodDays unchanged, yet the refresh still runs.
        fragment.updateDetailViews()
    }
}
