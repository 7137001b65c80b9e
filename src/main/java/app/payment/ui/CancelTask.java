/*
 * Runnable holding an AppConfig reference; its run body is empty.
 */
package app.payment.ui;

public final class CancelTask implements Runnable {

    public AppConfig host;

    public CancelTask(AppConfig host) {
        this.host = host;
    }

    @Override
    public final void run() {
    }
}
