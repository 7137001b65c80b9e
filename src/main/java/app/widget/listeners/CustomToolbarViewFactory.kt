/*
 * Supplies the toolbar's own titleView whenever the ViewSwitcher asks this factory for a view.
 */
package app.widget.listeners

import android.widget.TextView
import android.widget.ViewSwitcher
import ir.mimelin.android.widget.CustomToolbar

class CustomToolbarViewFactory(private val toolbar: CustomToolbar) : ViewSwitcher.ViewFactory {

    override fun makeView(): TextView {
        return toolbar.titleView
    }

}
