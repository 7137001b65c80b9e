/*
 * Single callback receiving Details, an int and a message string.
 */
package app.payment.callback;

import app.model.Details;

public interface BankCallback {
    public void onResult(Details details, int reverse, String message);
}
