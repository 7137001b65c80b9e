/*
 * Turns a recent-number row's icon tap into the options sheet for that number, looked up by the
 * row's position.
 */
package app.di.numbers

import ir.mimelin.android.ui.profile.tabs.others.numbers.view.NumbersActivity

class RecentNumberClickListener(val activity: NumbersActivity) : NumbersAdapter.ItemRemoveListener {

    override fun onItemRemove(position: Int) {

        NumbersActivity.getRecentNumbers(activity)[position].also {

            NumbersActivity.showRecentNumberOptionsFor(activity, it, position)

        }
    }

}
