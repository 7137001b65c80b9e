/*
 * Holds an event name and timestamp; resetTimestamp sets the timestamp back to 0.
 */
package app.model;

public final class Tracker {
    public long timestamp;

    public String eventName;

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final void resetTimestamp() {
        this.timestamp = 0L;
    }
}
