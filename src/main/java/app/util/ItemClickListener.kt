/*
 * Adapts a lambda to OnItemClickListener: taps pass view and position to it, and long clicks do
 * nothing.
 */
package app.util

import android.view.View
import app.ui.widget.OnItemClickListener

class ItemClickListener(private val onClick: (View, position: Int) -> Unit) : OnItemClickListener {

	override fun onItemClick(view: View, position: Int) {

		onClick(view, position)
	}

	override fun onItemLongClick(view: View, position: Int) {
	}
}
