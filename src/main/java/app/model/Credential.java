/*
 * Pairs a username with a password as plain public strings, readable and writable through the
 * accessors or the fields directly.
 */
package app.model;

public final class Credential {
public String username;
public String password;
    public final void setUsername(String username) {
        this.username = username;
    }

    public final String getUsername() {
        return username;
    }

    public final String getPassword() {
        return password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
}
