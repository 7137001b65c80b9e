/*
 * Runnable holding an AppConfig reference; its run body is empty.
 */
package app.payment.ui;

public final class DismissTask implements Runnable {

    public AppConfig host;

    public DismissTask(AppConfig host) {
        this.host = host;
    }

    @Override
    public final void run() {
    }
}
