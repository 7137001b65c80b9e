/*
 * Reload handler for the transactions toolbar: only a view tagged ic_reload refreshes the
 * transactions fragment, and any other tag does nothing.
 */
package app.main.view

import android.view.View
import ir.mimelin.android.R
import ir.mimelin.android.ui.main.view.MainActivity

class ToolbarClickListener(private val presenter: BackStackListener) : View.OnClickListener {

    override fun onClick(view: View) {
        if (view.tag == R.drawable.ic_reload) {
            presenter.activity.refreshTransactionsFragment()
        }
    }
}
