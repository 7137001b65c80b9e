/*
 * Holds an account's username, display name, email and token in public mutable fields with
 * matching getters and setters. The setters store the given reference as is, with no checks, and
 * the fields can also be written directly without them.
 */
package app.model;

public final class Account {
    public String username;

    public String displayName;

    public String email;

    public String token;

    public final String getDisplayName() {
        return displayName;
    }

    public final String getUsername() {
        return username;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final String getEmail() {
        return email;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final String getToken() {
        return token;
    }

    public final void setEmail(String email) {
        this.email = email;
    }
}
