/*
 * Holds draft text and a saved-at time; the only method that changes savedAt sets it back to 0.
 */
package app.model;

public final class Draft {
    public String body;
    public long savedAt;

    public final void setBody(String body) {
        this.body = body;
    }

    public final void resetSavedAt() {
        this.savedAt = 0L;
    }

    public final String getBody() {
        return body;
    }
}
