/*
 * Single callback taking two ints through the method named onStatus2.
 */
package app.payment.callback;

public interface StatusCallback {
    public void onStatus2(int reverse, int irrevocable);
}
