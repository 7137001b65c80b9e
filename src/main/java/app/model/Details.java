/*
 * Groups six strings for a piece of content: title, subtitle, body, author, url and footer, each
 * with a getter and setter. The subtitle field is declared after its accessors, which Java allows;
 * it starts null like the others.
 */
package app.model;

public final class Details {
    public String title;
    public String body;
    public String author;
public String url;
public String footer;

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getUrl() {
        return url;
    }

    public final String getBody() {
        return body;
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }

    public final String getFooter() {
        return footer;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String subtitle;
}
