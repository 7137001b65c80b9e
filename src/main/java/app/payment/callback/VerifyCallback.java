package app.payment.callback;

import app.model.Envelope;

/**
 * Verify outcome: an Envelope, receipt string and int, or a failure int.
 */
public interface VerifyCallback {
    public void onVerifyFailure(int reverse);
    public void onVerifyResult(Envelope envelope, String receipt, int reversal);
}
