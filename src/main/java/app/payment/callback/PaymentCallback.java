/*
 * Payment outcome: a failure int, or message, string, ints, Credential list and boolean flag.
 */
package app.payment.callback;

import app.model.Credential;

import java.util.ArrayList;

public interface PaymentCallback {
    public void onPaymentFailure(int reverse);
    void onPaymentResult(String message, String str, int reversal, ArrayList<Credential> transaction_details, boolean bankName, int action);
}
