/*
 * Receives the Cart from PaymentDetailsResponseHandler, with errno 0 or 1001.
 */
package app.payment.callback;

import app.model.Cart;

public interface ResultCallback {
    public void onResult(Cart cart, int errno);
}
