/*
 * Opens AddNumberActivity with code 15274 when the number field asks to add a number. The result
 * returns to the fragment's activity-result callback.
 */
package app.fentelio.view

import ir.mimelin.android.ui.profile.tabs.others.numbers.add.view.AddNumberActivity
import ir.mimelin.android.widget.CustomEditText
import org.jetbrains.anko.support.v4.startActivityForResult

class AddNumberClickListener(val fragment: PhoneBillFragment) : CustomEditText.AddNumberRequestListener {
    override fun onAddNumberRequested() {
        fragment.startActivityForResult<AddNumberActivity>(15274)
    }
}
