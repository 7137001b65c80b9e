/*
 * Collects a cart's items and profiles in lists and keeps string-keyed counts, flags and totals in
 * maps, alongside name, note, status and currency strings. Each collection starts empty, and the
 * getters return the live list or map, so a caller that changes it changes the cart itself.
 */
package app.model;

import java.util.ArrayList;
import java.util.HashMap;

public final class Cart {
    public String note;
    /**
     * Per-key integers set through putCount; putting a key that is already present replaces its
     * value.
     */
    public HashMap<String, Integer> counts = new HashMap<>();
    public String status;
    public String currency;
/**
 * Keyed booleans; putFlag boxes the primitive argument before storing it.
 */
public HashMap<String, Boolean> flags = new HashMap<>();
public String name;
public HashMap<String, Integer> totals = new HashMap<>();
    public ArrayList<Item> items = new ArrayList<>();
    public ArrayList<Profile> profiles = new ArrayList<>();

    public final void addItem(Item entry) {
        this.items.add(entry);
    }

    /**
     * Removes by position and shifts later profiles down one; an index outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public final void removeProfileAt(int index) {
        this.profiles.remove(index);
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final HashMap<String, Integer> getTotals() {
        return totals;
    }

    public final ArrayList<Profile> getProfiles() {
        return profiles;
    }

    public final HashMap<String, Boolean> getFlags() {
        return flags;
    }

    public final ArrayList<Item> getItems() {
        return items;
    }

    public final HashMap<String, Integer> getCounts() {
        return counts;
    }

    public final String getNote() {
        return note;
    }

    public final void addProfile(Profile profile) {
        this.profiles.add(profile);
    }

    public final void putCount(String key, Integer value) {
        this.counts.put(key, value);
    }

    public final String getStatus() {
        return status;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Same positional removal as removeProfileAt, applied to items.
     */
    public final void removeItemAt(int index) {
        this.items.remove(index);
    }

    public final String getCurrency() {
        return currency;
    }

    public final void putFlag(String key, boolean value) {
        this.flags.put(key, value);
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void putTotal(String key, Integer value) {
        this.totals.put(key, value);
    }

    public final String getName() {
        return name;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
