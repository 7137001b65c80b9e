/*
 * Holds a token value and expiry time; resetExpiry sets expiresAt to 0, the only expiry change
 * made here.
 */
package app.model;

public final class Token {
    public String value;
    public long expiresAt;

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public final void resetExpiry() {
        this.expiresAt = 0L;
    }
}
