package app.ui.model

/**
 * Subclasses must supply all three values; none of them is nullable.
 */
abstract class SelectionItem {
    abstract val iconRes: Int
    abstract val title: String
    abstract val subtitle: String
}
