/*
 * Opens the add-number screen when the phone field requests a new number, launching it from the
 * charge fragment so that fragment receives the result.
 */
package app.elvarex.view

import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity
import ir.mimelin.android.widget.CustomEditText
import org.jetbrains.anko.internals.AnkoInternals

internal class AddNumberClickListener(private val fragment: ChargeFragment) :
    CustomEditText.AddNumberRequestListener {
    override fun onAddNumberRequested() {
        val activity = fragment.requireActivity()
        // The fragment's result handling must match this request code to pick up the added number.
        fragment.startActivityForResult(
            AnkoInternals.createIntent(activity, AddNumberActivity::class.java, emptyArray()),
            15274
        )
    }
}
