/*
 * Charge outcome: two strings and a count, or a failure int.
 */
package app.payment.callback;

public interface ChargeCallback {
    public void onChargeResult(String expiredate, String reference, int count);
    public void onChargeFailure(int reverse);
}
