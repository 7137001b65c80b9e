package app.internet.purchase

import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity
import ir.mimelin.android.widget.CustomEditText
import l.a.a.a.a_2

class AddNumberClickListener(val fragment: PurchaseFragment) : CustomEditText.AddNumberRequestListener {
    /**
     * Opens the add-number screen with no extras. The result returns to the fragment under request
     * code 15332.
     */
    override fun onAddNumberClicked() {
        val pairs = arrayOf<Pair<String, Any?>>()
        val activity = fragment.requireActivity()
        fragment.startActivityForResult(a_2.a(activity, AddNumberActivity::class.java, pairs), 15332)
    }
}
