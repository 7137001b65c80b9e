package app.payment.callback;

public interface TokenCallback {
    public void onToken(String expiredate, String reference, int count);
}
