package app.payment.callback;

public interface StatusCallback {
    public void onStatusResult(int reverse, int irrevocable);
}
