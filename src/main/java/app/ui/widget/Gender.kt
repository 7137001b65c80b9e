/*
 * Two genders, each carrying a lowercase string in value.
 */
package app.ui.widget

enum class Gender(val value: String) {
    WOMAN("woman"),
    MAN("man")
}
