package app.elvarex.view

import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity
import ir.mimelin.android.widget.CustomEditText
import l.a.a.a.a_2

internal class AddNumberClickListener(private val fragment: ElvaRexFragment) :
    CustomEditText.AddNumberRequestListener {
    override fun openAddNumber() {
        val activity = fragment.requireActivity()
        // The fragment's result handling must use this same request code to learn that a number
        // was added.
        fragment.startActivityForResult(
            a_2.a(activity, AddNumberActivity::class.java, emptyArray()),
            15274
        )
    }
}
