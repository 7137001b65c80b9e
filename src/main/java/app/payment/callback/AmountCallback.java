/*
 * Callback pair for amount results: an Envelope and int, or failure values.
 */
package app.payment.callback;

import app.model.Envelope;

public interface AmountCallback {
    public void onAmountResult(Envelope envelope, int reverse);
    public void onAmountFailure(int reverse, Integer irrevocable);
}
