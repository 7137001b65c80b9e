/*
 * Keeps one shared instance, created at class load, holding background, accent and primary strings
 * through setters only; reassigning the public instance field changes what getInstance returns.
 */
package app.model;

public final class Theme {
    public static Theme instance = new Theme();
    public static Theme getInstance() {
        return instance;
    }
    public String background;
    public String accent;

    public String primary;

    public final void setAccent(String accent) {
        this.accent = accent;
    }

    public final void setPrimary(String primary) {
        this.primary = primary;
    }

    public final void setBackground(String background) {
        this.background = background;
    }

}
