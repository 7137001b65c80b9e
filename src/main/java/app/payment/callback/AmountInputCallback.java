/*
 * Callback pair: two strings and an int on result, or failure values.
 */
package app.payment.callback;

public interface AmountInputCallback {
    public void onAmountInputFailure(int reverse, Integer irrevocable);
    public void onAmountInputResult(String expiredate, String reference, int reverse);
}
