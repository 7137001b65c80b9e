/*
 * Keeps one shared instance, created when the class loads, holding language and country strings.
 */
package app.model;

public final class Locale2 {
    /**
     * Public and not final, so assigning it changes what getInstance returns to every later
     * caller.
     */
    public static Locale2 instance = new Locale2();
    public static Locale2 getInstance() {
        return instance;
    }
    public String language;

    public String country;

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

}
