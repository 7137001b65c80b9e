/*
 * Holds one keyed entry with value, label, description and icon strings; carts, invoices,
 * listings, orders and shipments keep lists of it. The label field sits after the accessors but
 * works like the rest and starts null.
 */
package app.model;

public final class Item {
    public String icon;
    public String key;
    public String value;
    public String description;

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public final String getKey() {
        return key;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getLabel() {
        return label;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getDescription() {
        return description;
    }

    public String label;
}
