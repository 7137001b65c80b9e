/*
 * Empty class with no fields or methods.
 */
package app.ui.widget;

public class PlaceholderHolder {
}
