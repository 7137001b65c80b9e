/*
 * Lists indicator kinds, each paired with a fixed integer value.
 */
package app.core.main.widget.slider;

public enum IndicatorType {

    IMAGE(0);

    public final int value;

    IndicatorType(final int newValue) {
        value = newValue;
    }

    public int getValue() { return value; }

}
