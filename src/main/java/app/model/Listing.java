/*
 * Describes a listed entry by title, summary, link, image URL, date, author, category, featured
 * flag and tags, plus a list of Items. Items starts empty and getItems returns it live, so
 * additions through either path land in the same list; tags stays null until setTags.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public final class Listing {
public String imageUrl;
public String date;
/**
 * Boxed, so null means not set; getFeatured returns it as is, and unboxing a null throws
 * NullPointerException.
 */
public Boolean featured;
public List<String> tags;
    public String summary;
    public ArrayList<Item> items = new ArrayList<>();
    public String category;
public String title;
public String link;
public String author;

    public final void setTags(List<String> tags) {
        this.tags = tags;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final List<String> getTags() {
        return tags;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final Boolean getFeatured() {
        return featured;
    }

    public final ArrayList<Item> getItems() {
        return items;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getSummary() {
        return summary;
    }

    public final String getDate() {
        return date;
    }

    public final void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public final String getTitle() {
        return title;
    }

    public final String getLink() {
        return link;
    }

    /**
     * Category has a setter but no getter, so readers use the public field.
     */
    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void addItem(Item entry) {
        this.items.add(entry);
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getAuthor() {
        return author;
    }
}
