/*
 * Retry outcome: two strings and a count, or an errno on failure.
 */
package app.payment.callback;

public interface RetryCallback {
    public void onRetryFailure(int errno);
    public void onRetryResult(String expiredate, String reference, int count);
}
