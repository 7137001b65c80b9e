/*
 * Keeps one shared instance, created at class load, holding sound, theme, language and font
 * strings that have setters only. The instance field is public and not final, so replacing it
 * changes what getInstance returns.
 */
package app.model;

public final class Preferences {
    public static Preferences instance = new Preferences();
    public static Preferences getInstance() {
        return instance;
    }
    public String sound;

    public String theme;

    public String language;

    public String font;

    public final void setSound(String sound) {
        this.sound = sound;
    }

    public final void setTheme(String theme) {
        this.theme = theme;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setFont(String font) {
        this.font = font;
    }

}
