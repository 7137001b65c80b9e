/*
 * Runs step SECOND's token and payment requests on its own Volley queue and pushes each answer to
 * one of three callback sets. requestToken reports the Envelope from TokenSuccessListener.parse,
 * whose payload is a Listing, to the ExpiryCallback set. requestPayment reports the receipt rows
 * to the TransactionCallback set. The ChargeCallback set is reached only through notifyObservers.
 * A failure carries 11001 for an unparsable answer and a TokenErrorListener code otherwise.
 */
package app.payment.api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;

import app.model.Credential;
import app.model.Envelope;
import app.model.Token;
import app.model.Transaction;
import app.payment.callback.ChargeCallback;
import app.payment.callback.ExpiryCallback;
import app.payment.callback.TransactionCallback;

/**
 * The SDK's payment service of Step SECOND: token (answered with a Listing), payment, and the end
 * of the payment to the initiator.
 */
public final class PaymentManager {

    /**
     * getInstance creates this lazily. init discards any earlier instance together with its queue
     * and all registrations.
     */
    public static PaymentManager instance;
    public RequestQueue queue;
    public HashSet<ExpiryCallback> listeners = new HashSet<>();
    public HashSet<TransactionCallback> callbacks = new HashSet<>();
    public HashSet<ChargeCallback> observers = new HashSet<>();

    public PaymentManager(Context context) {
        this.queue = Volley.newRequestQueue(context);
    }

    public static void init(Context context) {
        instance = new PaymentManager(context);
    }

    public static PaymentManager getInstance(Context context) {
        if (instance == null) init(context);
        return instance;
    }

    public void addListener(ExpiryCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(ExpiryCallback listener) {
        listeners.remove(listener);
    }

    public void addCallback(TransactionCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(TransactionCallback callback) {
        callbacks.remove(callback);
    }

    public void addObserver(ChargeCallback observer) {
        observers.add(observer);
    }

    public void notifyListeners(Envelope envelope, String message, int status, boolean error, int errorCode) {
        // The set is copied before the loop, so a callback can unregister itself while it is being
        // notified.
        for (ExpiryCallback listener : new ArrayList<>(listeners)) {
            if (error) listener.onExpiryFailure(errorCode);
            else listener.onExpiryResult(envelope, message, status);
        }
    }

    public void notifyCallbacks(Envelope envelope, String message, int status, boolean error, int errorCode, ArrayList<Credential> rows) {
        for (TransactionCallback callback : new ArrayList<>(callbacks)) {
            if (error) callback.onTransactionError(errorCode);
            else callback.onTransactionResult(envelope, message, status, rows, false, -1);
        }
    }

    public void notifyObservers(String data, String message, int status, boolean error, int errorCode) {
        for (ChargeCallback observer : new ArrayList<>(observers)) {
            if (error) observer.onChargeFailure(errorCode);
            else observer.onChargeResult(data, message, status);
        }
    }

    public void requestToken(Token token) {
        // This uses address entry 7 and the shared tokenBody. Unlike PaymentApi, it reports the
        // Listing as parse returns it.
        PaymentClient.post(queue, this, PaymentClient.address(7), PaymentClient.tokenBody(token), response -> {
            Envelope envelope;
            try {
                envelope = TokenSuccessListener.parse(response);
            } catch (JSONException e) {
                notifyListeners(null, null, -1, true, 11001);
                return;
            }
            // The answer's Message becomes the listener's message, and its Status, as read by
            // parse, becomes the listener's status.
            notifyListeners(envelope, envelope.getKey(), envelope.getType(), false, -1);
        }, error -> notifyListeners(null, null, -1, true, TokenErrorListener.code(error)));
    }

    @SuppressWarnings("unchecked")
    public void requestPayment(Transaction payment, String baseUrl, String path, boolean saveCard) {
        // With a payment address p and path x, the request goes to p/x, and the body comes from
        // PaymentClient.paymentBody.
        PaymentClient.post(queue, this, baseUrl + "/" + path, PaymentClient.paymentBody(payment, saveCard), response -> {
            Envelope envelope;
            try {
                envelope = PaymentSuccessListener.parse(response);
            } catch (JSONException e) {
                // The rows are null on a parse failure. On success they are an ArrayList, which is
                // empty when Data is absent.
                notifyCallbacks(null, null, -1, true, 11001, null);
                return;
            }
            notifyCallbacks(envelope, envelope.getKey(), envelope.getType(), false, -1, (ArrayList<Credential>) envelope.getPayload());
        }, error -> notifyCallbacks(null, null, -1, true, TokenErrorListener.code(error), null));
    }
}
