/*
 * Runnable holding a CardToCardDialog reference; its run body is empty.
 */
package app.payment.ui;

public final class ClearTask implements Runnable {

    public CardToCardDialog screen;

    public ClearTask(CardToCardDialog screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
    }
}
