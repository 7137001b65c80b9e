/*
 * Describes a category by slug, name, position, count and enabled flag, with a list of
 * subcategories typed as Credential. The numeric fields start at 0 and enabled starts false;
 * position and enabled have setters but no getters here.
 */
package app.model;

import java.util.ArrayList;

public final class Category {
    public String slug;
    public String name;
    public int position;
    public int count;
    public ArrayList<Credential> subcategories = new ArrayList<>();
    public boolean enabled;

    /**
     * Stores the given list itself rather than a copy, so later changes to that list show up here.
     */
    public final void setSubcategories(ArrayList<Credential> subcategories) {
        this.subcategories = subcategories;
    }

    public final ArrayList<Credential> getSubcategories() {
        return subcategories;
    }

    public final String getName() {
        return name;
    }

    public final String getSlug() {
        return slug;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSlug(String slug) {
        this.slug = slug;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setPosition(int position) {
        this.position = position;
    }
}
