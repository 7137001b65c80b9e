/*
 * Lists the passenger categories, each carrying its lowercase string value.
 */
package app.ui.widget

enum class PassengerType(val value: String) {
    ADULT("adult"),
    CHILD("child"),
    INFANT("infant");

}
