package app.payment.callback;

import app.model.Credential;
import app.model.Envelope;

import java.util.ArrayList;

/**
 * Transaction outcome: an error int, or an Envelope, string, ints, boolean and a Credential list.
 */
public interface TransactionCallback {
    public void onTransactionError(int reverse);
    void onTransactionResult(Envelope envelope, String str, int reverse, ArrayList<Credential> transaction_details, boolean bankName, int action);
}
