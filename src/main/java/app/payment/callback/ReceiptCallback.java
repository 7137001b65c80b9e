/*
 * Receipt outcome: a failure int, or an Envelope, string, ints, boolean and a Credential list.
 */
package app.payment.callback;

import app.model.Credential;
import app.model.Envelope;

import java.util.ArrayList;

public interface ReceiptCallback {
    public void onReceiptFailure(int reverse);
    void onReceiptResult(Envelope envelope, String str, int reverse, ArrayList<Credential> transaction_details, boolean bankName, int action);
}
