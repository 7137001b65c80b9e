/*
 * Holds a person's first and last name, city and country as public strings with getters and
 * setters; Cart keeps a list of these.
 */
package app.model;

public final class Profile {
    public String lastName;
    public String firstName;
    public String country;
    public String city;

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final String getCountry() {
        return country;
    }

    public final String getCity() {
        return city;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getLastName() {
        return lastName;
    }
}
