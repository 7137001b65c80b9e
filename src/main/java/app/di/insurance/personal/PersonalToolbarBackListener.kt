/*
 * Routes a tap on the custom toolbar's action icon to the activity's onBackPressedSupport.
 */
package app.di.insurance.personal

import ir.mimelin.android.widget.CustomToolbar
import ir.mimelin.android.ui.evrato.insurance.personal.PersonalActivity

class PersonalToolbarBackListener(private val activity: PersonalActivity) :
    CustomToolbar.OnActionIconClickListener {

    override fun onActionIconClick() {
        activity.onBackPressedSupport()
    }

}
