/*
 * Expiry outcome: an Envelope, receipt string and int, or a failure int.
 */
package app.payment.callback;

import app.model.Envelope;

public interface ExpiryCallback {
    public void onExpiryFailure(int reverse);
    public void onExpiryResult(Envelope envelope, String receipt, int reversal);
}
