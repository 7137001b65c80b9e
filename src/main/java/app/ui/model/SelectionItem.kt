/*
 * Declares the icon resource, title and subtitle every selectable row supplies.
 */
package app.ui.model

abstract class SelectionItem {
    abstract fun getIconRes(): Int
    abstract fun getTitle(): String
    abstract fun getSubtitle(): String
}
