/*
 * Runnable whose run method is empty, so executing it changes nothing.
 */
package app.payment.ui;

public final class PlaceholderRunnable implements Runnable {
    public AppConfig host;

    public PlaceholderRunnable(AppConfig host) {
        this.host = host;
    }

    @Override
    public void run() {
        // No-op
    }
}
