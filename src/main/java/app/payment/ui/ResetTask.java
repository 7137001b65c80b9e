/*
 * Runnable holding an AppConfig reference; its run body is empty.
 */
package app.payment.ui;

public final class ResetTask implements Runnable {
    public AppConfig host;

    public ResetTask(AppConfig host) {
        this.host = host;
    }

    @Override
    public final void run() {
    }
}
