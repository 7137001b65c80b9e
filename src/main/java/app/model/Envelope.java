/*
 * Wraps an arbitrary payload with a short type code, a key and a label. The payload is typed
 * Object, so readers must cast it to whatever type the writer stored.
 */
package app.model;

public final class Envelope {
    public short type;

    public String key;

    public Object payload;

    public String label;

    public final String getLabel() {
        return label;
    }

    public final Object getPayload() {
        return payload;
    }

    public final String getKey() {
        return key;
    }

    public final short getType() {
        return type;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setType(short type) {
        this.type = type;
    }

    public final void setPayload(Object payload) {
        this.payload = payload;
    }
}
