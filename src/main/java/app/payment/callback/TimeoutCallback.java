/*
 * Single callback method onTimeout taking one int.
 */
package app.payment.callback;

public interface TimeoutCallback {
    public void onTimeout(int reverse);
}
