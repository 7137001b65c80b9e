/*
 * On every click of the view it is set on, calls openCurrentInsurances on the given DanaActivity.
 */
package app.di.insurance.dana

import android.view.View
import ir.mimelin.android.ui.evrato.insurance.dana.DanaActivity

class DanaClickListener internal constructor(activity: DanaActivity) : View.OnClickListener {
    private val activity: DanaActivity = activity

    override fun onClick(v: View?) {
        activity.openCurrentInsurances()
    }
}
