/*
 * Runnable holding a CardToCardDialog reference; its run body is empty.
 */
package app.payment.ui;

public final class HideTask implements Runnable {

    public CardToCardDialog screen;

    public HideTask(CardToCardDialog screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
    }
}
