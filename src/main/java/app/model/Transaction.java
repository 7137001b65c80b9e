/*
 * Records a transaction's name, description, note, count and timestamp, with a status typed as the
 * empty Marker class. Since Marker has no state, a status can only tell which instance, or null,
 * was set, and there is no getter for it here.
 */
package app.model;

public final class Transaction {
    public Marker status;
    public String note;

    public int count;

    public long timestamp;

    public String description;

    public String name;

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getDescription() {
        return description;
    }

    public final void setStatus(Marker status) {
        this.status = status;
    }
}
