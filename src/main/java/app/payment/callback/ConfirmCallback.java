/*
 * Confirmation outcome: a failure code, or an Envelope, string, ints, boolean and a Credential
 * list.
 */
package app.payment.callback;

import app.model.Credential;
import app.model.Envelope;

import java.util.ArrayList;

public interface ConfirmCallback {
    public void onConfirmFailure(int code);
    public void onConfirmResult(Envelope envelope, String str, int reverse, ArrayList<Credential> transaction_details, boolean bankName, int action);
}
