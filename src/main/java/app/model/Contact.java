/*
 * Holds a contact's name, phone and age with getters and setters; age is a plain int, so an unset
 * contact reports 0.
 */
package app.model;

public final class Contact {
    public String name;
    public String phone;
    public int age;

    public final String getPhone() {
        return phone;
    }

    public final int getAge() {
        return age;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setAge(int age) {
        this.age = age;
    }
}
