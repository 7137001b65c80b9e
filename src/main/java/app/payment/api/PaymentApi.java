/*
 * Runs the last step's token and payment requests on its own Volley queue and passes each answer
 * to a set of registered callbacks. requestToken turns the token answer into an Envelope whose
 * payload is a Shipment and tells the AmountCallback set. requestPayment tells the
 * TransactionCallback set. The AmountInputCallback set is reached only through notifyCallbacks.
 * Every request is tagged with this object, and the callbacks are held in HashSets, so an object
 * registered twice is notified once.
 */
package app.payment.api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Credential;
import app.model.Envelope;
import app.model.Item;
import app.model.Listing;
import app.model.Shipment;
import app.model.Token;
import app.model.Transaction;
import app.payment.callback.AmountCallback;
import app.payment.callback.AmountInputCallback;
import app.payment.callback.TransactionCallback;

/**
 * The SDK's default payment service (the last Step): token, payment, and the end of the payment
 * to the initiator. Its token answer is a Shipment.
 */
public final class PaymentApi {

    /** Saved cards of the send service's gateway (CardListResponseHandler fills it). */
    public static ArrayList<Item> requestList = new ArrayList<>();
    /**
     * getInstance creates this lazily on its first call. init replaces any earlier instance, and
     * with it the queue and every registered callback.
     */
    public static PaymentApi instance;
    public RequestQueue queue;
    public HashSet<AmountCallback> listeners = new HashSet<>();
    public HashSet<TransactionCallback> callbacks = new HashSet<>();
    public HashSet<AmountInputCallback> observers = new HashSet<>();

    public PaymentApi(Context context) {
        this.queue = Volley.newRequestQueue(context);
    }

    public static void init(Context context) {
        instance = new PaymentApi(context);
    }

    public static PaymentApi getInstance(Context context) {
        if (instance == null) init(context);
        return instance;
    }

    public void addListener(AmountCallback listener) {
        listeners.add(listener);
    }

    /** Drops a token listener or a payment callback. */
    public void removeListener(Object listener) {
        // Both sets are tried because the argument is typed Object. Removing an object from a set
        // that does not hold it changes nothing.
        listeners.remove(listener);
        callbacks.remove(listener);
    }

    public void addCallback(TransactionCallback callback) {
        callbacks.add(callback);
    }

    public void addObserver(AmountInputCallback observer) {
        observers.add(observer);
    }

    public void notifyListeners(Envelope envelope, int status, boolean error, int errorCode) {
        // The loop runs over a copy, so a listener may remove itself during its callback without a
        // ConcurrentModificationException.
        for (AmountCallback listener : new ArrayList<>(listeners)) {
            if (error) listener.onAmountFailure(errorCode, null);
            else listener.onAmountResult(envelope, status);
        }
    }

    public void notifyObservers(Envelope envelope, String message, int status, boolean error, int errorCode, ArrayList<Credential> rows) {
        for (TransactionCallback callback : new ArrayList<>(callbacks)) {
            if (error) callback.onTransactionError(errorCode);
            else callback.onTransactionResult(envelope, message, status, rows, false, -1);
        }
    }

    public void notifyCallbacks(String data, String message, int status, boolean error, int errorCode) {
        for (AmountInputCallback observer : new ArrayList<>(observers)) {
            if (error) observer.onAmountInputFailure(errorCode, null);
            else observer.onAmountInputResult(data, message, status);
        }
    }

    public void requestToken(Token token) {
        PaymentClient.post(queue, this, PaymentClient.address(6), PaymentClient.tokenBody(token), response -> {
            Envelope envelope;
            try {
                // An unparsable answer is reported as 11001. A network failure gets a code from
                // TokenErrorListener.code (2, 1000, 1001 or 1002), so the two kinds of failure
                // never share a code.
                envelope = shipment(response);
            } catch (JSONException e) {
                notifyListeners(null, -1, true, 11001);
                return;
            }
            // The status passed on is the Envelope's type, which TokenSuccessListener.parse read
            // from the answer's Status field.
            notifyListeners(envelope, envelope.getType(), false, -1);
        }, error -> notifyListeners(null, -1, true, TokenErrorListener.code(error)));
    }

    @SuppressWarnings("unchecked")
    public void requestPayment(Transaction payment, String baseUrl, String path, boolean saveCard) {
        // The address is the two arguments joined by a slash: base b and path p give b/p.
        PaymentClient.post(queue, this, baseUrl + "/" + path, PaymentClient.paymentBody(payment, saveCard), response -> {
            Envelope envelope;
            try {
                envelope = PaymentSuccessListener.parse(response);
            } catch (JSONException e) {
                notifyObservers(null, null, -1, true, 11001, null);
                return;
            }
            // The cast holds because PaymentSuccessListener.parse always stores an ArrayList of
            // Credential rows, and that list is empty when Data is absent.
            notifyObservers(envelope, envelope.getKey(), envelope.getType(), false, -1, (ArrayList<Credential>) envelope.getPayload());
        }, error -> notifyObservers(null, null, -1, true, TokenErrorListener.code(error), null));
    }

    /** The token answer as PaymentResultDialogListener reads it. */
    static Envelope shipment(JSONObject response) throws JSONException {
        // This throws JSONException when Message or Status is missing, before any Shipment is
        // built.
        Envelope envelope = TokenSuccessListener.parse(response);
        // parse always sets a Listing as the payload, even without Data, so this cast cannot fail.
        Listing listing = (Listing) envelope.getPayload();
        Shipment shipment = new Shipment();
        // Fields move across by position. The title (RSA key) becomes the tracking number, the
        // summary (payment address) the carrier and the author (method name) the origin. The date
        // (amount) becomes the destination, the featured flag the delivered flag and the tags
        // (four-factor bins) the labels.
        shipment.setTrackingNumber(listing.getTitle());
        shipment.setCarrier(listing.getSummary());
        shipment.setOrigin(listing.getAuthor());
        shipment.getItems().addAll(listing.getItems());
        shipment.setDestination(listing.getDate());
        shipment.setDelivered(listing.getFeatured());
        shipment.setLabels(listing.getTags());
        // The payload is replaced, so callers of requestToken never see the Listing, and the shop
        // name, logo and nonce that parse read are dropped.
        envelope.setPayload(shipment);
        return envelope;
    }
}
