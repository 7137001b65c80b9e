/*
 * SMS outcome: two strings and an action int, or a failure int.
 */
package app.payment.callback;

public interface SmsCallback {
    public void onSmsFailure(int reverse);
    public void onSmsResult(String expiredate, String reference, int action);
}
