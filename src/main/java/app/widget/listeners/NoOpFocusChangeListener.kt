/*
 * Shared focus listener that ignores every focus change on any view.
 */
package app.widget.listeners

import android.view.View

object NoOpFocusChangeListener: View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // do nothing
    }
}
