/*
 * Records an invoice's number, issuer, recipient, amount, currency, due date, memo, tags, paid
 * state and line items. Lines start as an empty list and grow through addLine, while tags stays
 * null until setTags stores the caller's list rather than a copy.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public final class Invoice {
    public String memo;
    /**
     * Whole-number amount; nothing here ties it to the line items or the currency.
     */
    public int amount;
public String recipient;
    public String dueDate;
public ArrayList<Item> lines = new ArrayList<>();
    public String currency;
    public List<String> tags;
    public String issuer;
    public String number;

    /**
     * Boxed, so it can be null when no paid state has been set; unboxing a null into a boolean
     * throws NullPointerException.
     */
    public Boolean paid;

    /**
     * Appends without a duplicate check, so the same Item can appear more than once.
     */
    public final void addLine(Item entry) {
        this.lines.add(entry);
    }

    public final String getNumber() {
        return number;
    }

    public final List<String> getTags() {
        return tags;
    }

    public final String getMemo() {
        return memo;
    }

    public final ArrayList<Item> getLines() {
        return lines;
    }

    public final int getAmount() {
        return amount;
    }

    public final Boolean getPaid() {
        return paid;
    }

    public final String getDueDate() {
        return dueDate;
    }

    public final String getCurrency() {
        return currency;
    }

    public final void setTags(List<String> tags) {
        this.tags = tags;
    }

    public final void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public final void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public final void setMemo(String memo) {
        this.memo = memo;
    }

    public final void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    public final String getIssuer() {
        return issuer;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }
}
