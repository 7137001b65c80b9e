/*
 * Records an order's reference, customer, status, note and shipping address, plus its line items.
 * Lines start as an empty list; addLine appends, and getLines returns that same list so callers
 * can change it. Note has a setter but no getter here.
 */
package app.model;

import java.util.ArrayList;

public final class Order {
    public String status;
    public String reference;
    public String note;
    public ArrayList<Item> lines = new ArrayList<>();
    public String shippingAddress;
public String customer;

public final void addLine(Item entry) {
        this.lines.add(entry);
    }

    public final ArrayList<Item> getLines() {
        return lines;
    }

    public final void setCustomer(String customer) {
        this.customer = customer;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getStatus() {
        return status;
    }

    public final String getReference() {
        return reference;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getCustomer() {
        return customer;
    }

    public final String getShippingAddress() {
        return shippingAddress;
    }

    public final void setReference(String reference) {
        this.reference = reference;
    }

    public final void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }
}
