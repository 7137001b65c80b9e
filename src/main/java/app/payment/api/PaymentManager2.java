/*
 * Runs step THIRD's token and payment requests through request subclasses instead of
 * PaymentClient.post. The token answer goes to CardListResponseHandler and token failures to
 * ErrorCallbackAlt, both built with this manager. The payment answer is parsed here, and its rows
 * are kept in entries before the TransactionCallback set is told. The static token and baseUrl
 * fields are not reset by init. The InquiryCallback and SmsCallback sets are reached only through
 * notifyCallbacks and notifyHandlers.
 */
package app.payment.api;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Credential;
import app.model.Envelope;
import app.model.Token;
import app.model.Transaction;
import app.payment.callback.InquiryCallback;
import app.payment.callback.SmsCallback;
import app.payment.callback.TransactionCallback;

/**
 * The SDK's send service (Step THIRD): token (answered with an Order by CardListResponseHandler),
 * payment, and the end of the payment to the initiator.
 */
public final class PaymentManager2 {

    /** Nonce of the last token answer. */
    public static String token;
    /** Shop logo address of the last token answer. */
    public static String baseUrl;
    public static PaymentManager2 instance;
    public RequestQueue queue;
    /** Receipt rows of the last payment. */
    public ArrayList<Credential> entries;
    public HashSet<InquiryCallback> listeners = new HashSet<>();
    public HashSet<TransactionCallback> callbacks = new HashSet<>();
    public HashSet<SmsCallback> handlers = new HashSet<>();

    public PaymentManager2(Context context) {
        this.queue = Volley.newRequestQueue(context);
    }

    public static void init(Context context) {
        instance = new PaymentManager2(context);
    }

    public static PaymentManager2 getInstance(Context context) {
        if (instance == null) init(context);
        return instance;
    }

    /**
     * Returns the nonce so a caller can store it and use it in one expression.
     */
    public static String setToken(String nonce) {
        token = nonce;
        return nonce;
    }

    public static String getToken() {
        return token;
    }

    public void addListener(InquiryCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(InquiryCallback listener) {
        listeners.remove(listener);
    }

    public void addCallback(TransactionCallback callback) {
        callbacks.add(callback);
    }

    public void addHandler(SmsCallback handler) {
        handlers.add(handler);
    }

    public void notifyCallbacks(Envelope envelope, String message, int status, boolean error, int errorCode) {
        // The loop runs over a copy, so a listener may remove itself while it is being notified.
        for (InquiryCallback listener : new ArrayList<>(listeners)) {
            if (error) listener.onInquiryFailure(errorCode);
            else listener.onInquiryResult(envelope, message, status);
        }
    }

    public void notifyListeners(Envelope envelope, String message, int status, boolean error, int errorCode, ArrayList<Credential> rows) {
        for (TransactionCallback callback : new ArrayList<>(callbacks)) {
            if (error) callback.onTransactionError(errorCode);
            else callback.onTransactionResult(envelope, message, status, rows, false, -1);
        }
    }

    public void notifyHandlers(String data, String message, int status, boolean error, int errorCode) {
        for (SmsCallback handler : new ArrayList<>(handlers)) {
            if (error) handler.onSmsFailure(errorCode);
            else handler.onSmsResult(data, message, status);
        }
    }

    public void requestToken(Token token) {
        // This uses address entry 8 with the shared tokenBody.
        AppVersionRequest request = new AppVersionRequest(this, PaymentClient.address(8), PaymentClient.tokenBody(token),
                new CardListResponseHandler(this), new ErrorCallbackAlt(this));
        // The retry policy is set by hand because these requests do not go through
        // PaymentClient.post. This gives them the same single 35000 ms try.
        request.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0F));
        queue.add(request);
    }

    @SuppressWarnings("unchecked")
    public void requestPayment(Transaction payment, String paymentUrl, String path, boolean saveCard) {
        AppVersionRequestAlt request = new AppVersionRequestAlt(this, paymentUrl + "/" + path, PaymentClient.paymentBody(payment, saveCard), response -> {
            Envelope envelope;
            try {
                envelope = PaymentSuccessListener.parse((JSONObject) response);
            } catch (JSONException e) {
                // On a parse failure the rows reported are whatever entries held from an earlier
                // payment, or null if no payment has been parsed yet.
                notifyListeners(null, null, -1, true, 11001, entries);
                return;
            }
            // The rows are stored on the instance, so they stay readable after the callbacks
            // return.
            entries = (ArrayList<Credential>) envelope.getPayload();
            notifyListeners(envelope, envelope.getKey(), envelope.getType(), false, -1, entries);
        }, new ErrorCallback(this));
        request.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0F));
        queue.add(request);
    }
}
