/*
 * Routes taps on the package list to the fragment by row type; long presses do nothing.
 */
package app.internet.purchase

import android.view.View
import app.ui.widget.OnItemClickListener

class PackageItemClickListener(val fragment: PurchaseFragment) : OnItemClickListener {
    override fun onItemLongClick(view: View, position: Int) {

    }

    override fun onItemClick(view: View, position: Int) {
        // Row type 1 is a package group, type 2 a package option
        fragment.packageAdapter?.getItem(position)?.run {
            if (type == 1) fragment.toggleGroup(position, view)
            else if (type == 2) fragment.selectOption(position, view)
        }
    }
}
