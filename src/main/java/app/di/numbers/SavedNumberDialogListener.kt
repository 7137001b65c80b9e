/*
 * Handles the choice made in a saved number's options sheet. 10100 opens AddNumberActivity with
 * action_edit, the number and its position, and waits for a result under request 48654, so the
 * save made there is flagged as an edit. 10110 starts the presenter's server delete. Other codes
 * are ignored.
 */
package app.di.numbers

import app.account.UserPhoneNumber
import app.ui.sheet.ModelSheetDialog
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity
import ir.mimelin.android.ui.profile.tabs.others.numbers.view.NumbersActivity
import org.jetbrains.anko.internals.AnkoInternals

class SavedNumberDialogListener(val activity: NumbersActivity, val position: Int, val number: UserPhoneNumber) : ModelSheetDialog.OnItemClickListener {
    override fun onItemClick(action: Int) {
        when (action) {
            10100 -> {
                activity.startActivityForResult(
                        AnkoInternals.createIntent(activity, AddNumberActivity::class.java, emptyArray())
                                .putExtra("param_position", position)
                                .putExtra("param_object", number)
                                .setAction("action_edit"),
                        48654)
            }
            10110 -> {
                activity.mPresenter.deleteNumber(number, position)
            }
        }
    }

}
