/*
 * Holds a session token and last-access time; resetLastAccess is the only method that changes the
 * time, setting it to 0.
 */
package app.model;

public final class Session {
    public String token;
    public long lastAccess;

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getToken() {
        return token;
    }

    public final void resetLastAccess() {
        this.lastAccess = 0L;
    }

}
