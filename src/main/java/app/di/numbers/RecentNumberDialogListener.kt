/*
 * Handles the choice made in a recent number's options sheet, keyed by action code. 13025 opens
 * AddNumberActivity with action_add_recently, passing the number and its position, and waits for a
 * result under request 12486. 10110 asks the presenter to drop the number from the recent list.
 * Other codes are ignored.
 */
package app.di.numbers

import app.account.UserPhoneNumber
import app.ui.sheet.ModelSheetDialog
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity
import ir.mimelin.android.ui.profile.tabs.others.numbers.view.NumbersActivity
import org.jetbrains.anko.internals.AnkoInternals

class RecentNumberDialogListener(val activity: NumbersActivity, val position: Int, val number: UserPhoneNumber) : ModelSheetDialog.OnItemClickListener {
    override fun onItemClick(action: Int) {
        when (action) {
            13025 -> {
                activity.startActivityForResult(
                        AnkoInternals.createIntent(activity, AddNumberActivity::class.java, emptyArray())
                                .putExtra("param_position", position)
                                .putExtra("param_object", number)
                                .setAction("action_add_recently"),
                        12486)
            }
            10110 -> {
                activity.mPresenter.removeRecentNumber(number, position)
            }
        }
    }

}
