package app.di.insurance.personal

import ir.mimelin.android.ui.useful.FilterItemView
import ir.mimelin.android.ui.evrato.insurance.personal.PersonalActivity

class PersonalFilterItemProvider(private val activity: PersonalActivity) :
    () -> FilterItemView {

    /**
     * Returns activity.sortView itself on every call and never builds a new view.
     */
    override fun invoke(): FilterItemView {
        return activity.sortView
    }

}
