/*
 * Single callback taking two ints; InquiryResponseHandler sends -1, -1 on failure.
 */
package app.payment.callback;

public interface CountCallback {
    public void onStatus(int reverse, int irrevocable);
}
