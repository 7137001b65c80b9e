/*
 * Makes a click on its view perform the numbers activity's back-button handling.
 */
package app.di.numbers

import android.view.View
import ir.mimelin.android.ui.profile.tabs.others.numbers.view.NumbersActivity

class NumbersBackClickListener(val activity: NumbersActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
