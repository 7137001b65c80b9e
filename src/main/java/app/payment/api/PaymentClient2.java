/*
 * Holds a process-wide client plus a shared Volley queue, keeps three listener sets (verify,
 * transaction, retry) that the notify methods walk to deliver either a result or an error code,
 * and builds JSON bodies for token and payment requests queued with a fixed retry policy. Static
 * sequence and index counters are rewritten by most calls, and their parity decides in several
 * methods whether a branch throws, so the order of calls across the class changes which paths run.
 * requestQueue is only created in getInstance and init here, so one of them must run before
 * requestToken or requestPayment.
 */
package app.payment.api;

import android.content.Context;

import app.model.Credential;
import app.model.Envelope;
import app.model.Token;
import app.model.Transaction;
import app.payment.callback.AmountCallback;
import app.payment.callback.RetryCallback;
import app.payment.callback.TransactionCallback;
import app.payment.callback.VerifyCallback;
import app.payment.crypto.XorCipher;
import app.payment.ui.AppConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentClient2 {
    /**
     * Shared by all instances; built once from the first Context handed to getInstance or init.
     */
    public static com.android.volley.RequestQueue requestQueue;
    /**
     * Passed to XorCipher.transform and also mixed into each character by decodeString.
     */
    public static long decodeKey = 3445707336624613518L;
    public static PaymentClient2 instance;
    public Context context;
    public ArrayList<Credential> request;
    /**
     * A HashSet keyed by equals, so adding the same listener twice keeps one entry.
     */
    public HashSet<VerifyCallback> tokenCallback;
    public HashSet<TransactionCallback> transaction;
    public HashSet<RetryCallback> retry;
    // Branch counters; on some parities a branch deliberately throws.
    public static int sequence = 0;
    /**
     * index starts at 1 and sequence at 0, so e.g. a first call to getUserToken sets sequence to
     * (1 + 47) % 128 = 48, which is even and returns without throwing.
     */
    public static int index = 1;
    public static String sessionId;
    public static String userToken;
    public static String lastToken;
    public static String cardToken;

    public PaymentClient2(Context context) {
        this.request = new ArrayList();
        this.tokenCallback = new HashSet();
        this.transaction = new HashSet();
        this.retry = new HashSet();
        this.context = context;
    }

    /**
     * From a fresh state index becomes (0 + 103) % 128 = 103, odd, so the token is stored and
     * returned; on an even index the token is stored, then 39 / 0 raises ArithmeticException
     * before sequence is updated.
     */
    public static String setToken(String token) {
        index = (sequence + 103) % 128;
        if (!(index % 2 == 0)) {
            lastToken = token;
        } else {
            lastToken = token;
            int trap = 39 / 0;
        }

        sequence = (index + 55) % 128;
        return token;
    }

    /**
     * An odd sequence reaches a length read on a null array, which throws NullPointerException
     * after the token was read.
     */
    public static String getUserToken() {
        sequence = (index + 47) % 128;
        String token;
        if (sequence % 2 != 0) {
            token = userToken;
            int trap = ((Object[]) null).length;
        } else {
            token = userToken;
        }

        sequence = (index + 121) % 128;
        return token;
    }

    /**
     * Returns only when index is odd; the even branch divides by zero.
     */
    public static String getSessionId() {
        index = (sequence + 25) % 128;
        String session;
        if (!(index % 2 == 0)) {
            session = sessionId;
        } else {
            session = sessionId;
            int trap = 48 / 0;
        }

        return session;
    }

    /**
     * No branch, so this always returns lastToken while still advancing both counters.
     */
    public static String getLastToken() {
        index = (sequence + 95) % 128;
        String token = lastToken;
        sequence = (index + 43) % 128;
        return token;
    }

    /**
     * The first index value is overwritten before use; the token is returned without a throw only
     * when (sequence + 7) is odd, that is when sequence is even.
     */
    public static String getCardToken() {
        index = (sequence + 115) % 128;
        String token = cardToken;
        index = (sequence + 7) % 128;
        if (!(index % 2 == 0)) {
            return token;
        } else {
            int trap = ((Object[]) null).length;
            return token;
        }
    }

    /**
     * An existing instance is reused, so a later Context is ignored; a StringDecoder is
     * constructed on every call and not kept.
     */
    public static PaymentClient2 getInstance(Context context) {
        if (requestQueue == null) requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
        new StringDecoder();
        if (instance == null) {
            instance = new PaymentClient2(context);
        }

        sequence = (index + 59) % 128;
        return instance;
    }

    /**
     * Unlike getInstance this always replaces the instance, so listeners registered on the
     * previous one are no longer notified.
     */
    public static void init(Context context) {
        if (requestQueue == null) requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
        new StringDecoder();
        instance = new PaymentClient2(context);
        index = (sequence + 9) % 128;
        // The throw on an even index happens after the new instance is already stored.
        if (!(index % 2 != 0)) {
            int trap = ((Object[]) null).length;
        }

    }

    /**
     * The listener is added before either parity check can throw, so registration survives a
     * throw.
     */
    public final void addListener(VerifyCallback listener) {
        sequence = (index + 51) % 128;
        if (sequence % 2 == 0) {
            this.tokenCallback.add(listener);
        } else {
            this.tokenCallback.add(listener);
            int trap = ((Object[]) null).length;
        }

        index = (sequence + 89) % 128;
        if (!(index % 2 != 0)) {
            int trap = ((Object[]) null).length;
        }

    }

    /**
     * HashSet.remove accepts any Object, so this removes only a stored verify listener equal to
     * the argument.
     */
    public final void removeListener(AmountCallback listener) {
        index = (sequence + 95) % 128;
        if (!(index % 2 == 0)) {
            this.tokenCallback.remove(listener);
        } else {
            this.tokenCallback.remove(listener);
        }

        index = (sequence + 13) % 128;
        if (index % 2 == 0) {
            int trap = 81 / 0;
        }

    }

    /**
     * The catch absorbs the NullPointerException from the even branch, so removal always completes
     * without the caller seeing an exception.
     */
    public final void removeCallback(TransactionCallback callback) {
        index = (sequence + 29) % 128;
        try {
            if (!(index % 2 == 0)) {
                this.transaction.remove(callback);
            } else {
                this.transaction.remove(callback);
                int trap = ((Object[]) null).length;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Each non-null listener gets onVerifyResult on success or onVerifyFailure with errorCode on
     * error; null entries are skipped in both modes.
     */
    public final void notifyListeners(Envelope envelope, String message, int status, boolean error, int errorCode) {
        if (this.tokenCallback != null) {
            sequence = (index + 105) % 128;
            Iterator<VerifyCallback> iterator = this.tokenCallback.iterator();

            while (iterator.hasNext()) {
                VerifyCallback listener = iterator.next();
                if (!error) {
                    sequence = (index + 91) % 128;
                    if (listener != null) {
                        index = (sequence + 103) % 128;
                        listener.onVerifyResult(envelope, message, status);
                        continue;
                    }
                }

                if (error) {
                    sequence = (index + 3) % 128;
                    // This parity check runs before the listener call, so a throw here stops
                    // delivery to this and all later listeners.
                    if (sequence % 2 != 0) {
                        int trap = ((Object[]) null).length;
                    }
                    if (listener != null) {
                        index = (sequence + 81) % 128;
                        listener.onVerifyFailure(errorCode);
                    }
                }
            }
        }

        index = (sequence + 1) % 128;
        if (index % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
    }

    /**
     * Runs XorCipher.transform over the characters, then from position 3 or 4 (by sequence parity)
     * mixes each character with one of the first four, and returns everything after those four.
     */
    public static String decodeString(String value) {
        sequence = (index + 113) % 128;
        int position;
        char[] chars;
        if (sequence % 2 != 0) {
            chars = value.toCharArray();
            chars = XorCipher.transform(decodeKey, chars);
            position = 3;
        } else {
            chars = value.toCharArray();
            chars = XorCipher.transform(decodeKey, chars);
            position = 4;
        }

        // Each character is XORed with chars[position % 4] and with (position - 4) * decodeKey,
        // and the cast keeps the low 16 bits; at position 4 the multiplier is 0, so only chars[0]
        // is mixed in, and at position 3 it is -1.
        while(!(position >= chars.length)) {
            chars[position] = (char)((int)((long)(chars[position] ^ chars[position % 4]) ^ (long)(position - 4) * decodeKey));
            ++position;
        }

        // The first four characters only seed the mixing and are dropped from the result.
        value = new String(chars, 4, chars.length - 4);
        sequence = (index + 45) % 128;
        return value;
    }

    public final void addCallback(TransactionCallback callback) {
        sequence = (index + 33) % 128;
        if (!(sequence % 2 != 0)) {
            this.transaction.add(callback);
        } else {
            this.transaction.add(callback);
            int trap = ((Object[]) null).length;
        }

    }

    /**
     * On success every non-null callback receives the envelope, message, status, credentials and
     * the flag and code; on error each receives only errorCode.
     */
    public final void notifyCallbacks(Envelope envelope, String message, int status, boolean error, int errorCode, ArrayList<Credential> credentials) {
        index = (sequence + 37) % 128;
        if (index % 2 == 0) {
            int trap = ((Object[]) null).length;
        }

        // An odd sequence throws right after the iterator is created, so no callback is reached on
        // that path.
        if (this.transaction != null) {
            sequence = (index + 23) % 128;
            Iterator<TransactionCallback> iterator;
            if (sequence % 2 != 0) {
                iterator = this.transaction.iterator();
                int trap = 53 / 0;
            } else {
                iterator = this.transaction.iterator();
            }

            while(iterator.hasNext()) {
                TransactionCallback callback = iterator.next();
                // A null callback is skipped whether or not error is set.
                if (error || callback == null) {
                    if (error) {
                        index = (sequence + 123) % 128;
                        if (callback != null) {
                            index = (sequence + 117) % 128;
                            callback.onTransactionError(errorCode);
                        }
                    }
                    continue;
                }

                callback.onTransactionResult(envelope, message, status, credentials, error, errorCode);
            }
        }

        index = (sequence + 119) % 128;
        if (index % 2 == 0) {
            int trap = ((Object[]) null).length;
        }

    }

    /**
     * The second sequence update happens only when the observer was not yet present.
     */
    public final void addObserver(RetryCallback observer) {
        sequence = (index + 105) % 128;
        if (!this.retry.contains(observer)) {
            this.retry.add(observer);
            sequence = (index + 111) % 128;
        }

        index = (sequence + 91) % 128;
        if (index % 2 == 0) {
            int trap = ((Object[]) null).length;
        }

    }

    /**
     * Delivery mirrors notifyListeners: result on success, code on error, null observers skipped.
     */
    public final void notifyObservers(String message, String detail, int status, boolean error, int errorCode) {
        if (this.retry != null) {
            Iterator<RetryCallback> iterator = this.retry.iterator();

            while(iterator.hasNext()) {
                sequence = (index + 27) % 128;
                RetryCallback observer = iterator.next();
                if (!error && observer != null) {
                    observer.onRetryResult(message, detail, status);
                    continue;
                }

                if (error && observer != null) {
                    index = (sequence + 41) % 128;
                    observer.onRetryFailure(errorCode);
                    // This check follows onRetryFailure, so the current observer is already
                    // notified when it throws.
                    if (index % 2 == 0) {
                        int trap = ((Object[]) null).length;
                    }
                }
            }

        }
    }

    /**
     * A JSONException is only printed, and the request is still sent with whatever fields were put
     * before it.
     */
    public final void requestToken(Token token) {
        JSONObject body = new JSONObject();

        try {
            body.put("Token", token.getValue());
            body.put("LibVersion", "2.2.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        com.android.volley.Request<JSONObject> tokenRequest = new TokenRequest(this, decodeString("").intern(), body, new TokenSuccessListener(this), new TokenErrorListener(this));
        // 35000 ms timeout, zero retries and a backoff multiplier of 1.0, so a timed-out request
        // fails once and reaches TokenErrorListener.
        tokenRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(35000, 0, 1.0F));
        requestQueue.add(tokenRequest);
        index = (sequence + 45) % 128;

    }

    /**
     * The URL joins the parts with one slash, so "a" and "b" give "a/b"; a slash at either end is
     * kept as well.
     */
    public final void requestPayment(Transaction payment, String baseUrl, String path, boolean flag) {
        String url = baseUrl + "/" + path;
        JSONObject body = new JSONObject();

        try {
            body.put("Token", payment.getDescription());
            // CardToken is sent only while the AppConfig switch is on, taking whatever value
            // AppConfig holds at call time.
            if (AppConfig.cardTokenEnabled) {
                body.put("CardToken", AppConfig.cardToken);
            }

            // The flag is put into the body only when true, so a false flag leaves no entry.
            if (flag) {
                sequence = (index + 1) % 128;
                body.put("", flag);
            }

            body.put("PayInfo", payment.getNote());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The Transaction is handed to the request together with listeners bound to this client,
        // which report back through it.
        com.android.volley.Request<JSONObject> paymentRequest = new PaymentRequest(this, url, body, new PaymentSuccessListener(this), new PaymentErrorListener(this), payment);
        paymentRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(35000, 0, 1.0F));
        requestQueue.add(paymentRequest);
        index = (sequence + 29) % 128;

    }

}
