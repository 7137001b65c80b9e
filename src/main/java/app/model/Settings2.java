/*
 * Keeps one shared instance, created at class load, with sound, theme, language, value and label
 * strings that have setters only. The public, non-final instance field can be reassigned, which
 * changes what every later getInstance call returns.
 */
package app.model;

public final class Settings2 {
    public static Settings2 instance = new Settings2();
    public static Settings2 getInstance() {
        return instance;
    }
    public String sound;

    public String theme;

    public String language;

    /** Amount and shop name of the send service's last token answer. */
    public String value;

    public String label;

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setSound(String sound) {
        this.sound = sound;
    }

    public final void setTheme(String theme) {
        this.theme = theme;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }
}
