/*
 * Single callback; TokenConfirmListener calls it with a Category's slug, name and count.
 */
package app.payment.callback;

public interface TokenCallback {
    public void onDelivered(String expiredate, String reference, int count);
}
