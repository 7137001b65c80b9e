/*
 * Opens the add-number screen when the phone field asks for a new number.
 */
package app.internet.purchase

import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity
import ir.mimelin.android.widget.CustomEditText
import org.jetbrains.anko.internals.AnkoInternals

class AddNumberClickListener(val fragment: PurchaseFragment) : CustomEditText.AddNumberRequestListener {
    override fun onAddNumberRequested() {
        val pairs = arrayOf<Pair<String, Any?>>()
        val activity = fragment.requireActivity()
        // Started from the fragment rather than the activity, so the fragment's own result handler
        // receives the reply under code 15332.
        fragment.startActivityForResult(AnkoInternals.createIntent(activity, AddNumberActivity::class.java, pairs), 15332)
    }
}
