/*
 * Opens AddNumberActivity with action_add for a result under request 21534; since the action is
 * not action_edit, saves made there are not flagged as edits.
 */
package app.di.numbers

import android.view.View
import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity
import ir.mimelin.android.ui.profile.tabs.others.numbers.view.NumbersActivity
import org.jetbrains.anko.internals.AnkoInternals

class AddNumberClickListener(val activity: NumbersActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.startActivityForResult(AnkoInternals.createIntent(activity, AddNumberActivity::class.java, emptyArray()).setAction("action_add"), 21534)
    }
}
