/*
 * Records a shipment's origin, destination, carrier, tracking number, weight, delivered state,
 * notes, labels and items. Items starts as an empty list that addItem appends to and getItems
 * returns live; labels stays null until setLabels stores the caller's list.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public final class Shipment {
    public String destination;
    /**
     * Boxed, so null stands for an unset state alongside true and false; unboxing a null throws
     * NullPointerException.
     */
    public Boolean delivered;
    public String carrier;
    public String trackingNumber;
    public String notes;
    /**
     * Plain int starting at 0; no unit or range is enforced here.
     */
    public int weight;
    public ArrayList<Item> items = new ArrayList<>();
public String origin;
public List<String> labels;

public final ArrayList<Item> getItems() {
        return items;
    }

    public final void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public final Boolean getDelivered() {
        return delivered;
    }

    public final List<String> getLabels() {
        return labels;
    }

    public final void setDestination(String destination) {
        this.destination = destination;
    }

    public final String getDestination() {
        return destination;
    }

    public final String getTrackingNumber() {
        return trackingNumber;
    }

    public final String getOrigin() {
        return origin;
    }

    public final String getCarrier() {
        return carrier;
    }

    public final void setDelivered(Boolean delivered) {
        this.delivered = delivered;
    }

    public final void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public final void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    /**
     * Notes has a setter but no getter, so it is read through the field.
     */
    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final int getWeight() {
        return weight;
    }

    public final void addItem(Item entry) {
        this.items.add(entry);
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }

    public final void setOrigin(String origin) {
        this.origin = origin;
    }
}
