/*
 * Builds the JSON bodies for the card-to-card and card-removal requests and posts them on one
 * Volley queue made from the given Context. sendClientInfo hands its answer to
 * PaymentDetailsResponseHandler. sendCardPayment(Account, ...) posts to baseUrl, which starts
 * empty and changes only through setBaseUrl. Every request here is tagged with this client, so
 * cancelRequests drops only its own requests. The static helpers address, post, tokenBody,
 * paymentBody and removal are shared with PaymentApi, PaymentManager, PaymentManager2 and
 * CardManager.
 */
package app.payment.api;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Account;
import app.model.Cart;
import app.model.Category;
import app.model.Contact;
import app.model.Credential;
import app.model.Details;
import app.model.Envelope;
import app.model.Location;
import app.model.Notice;
import app.model.Token;
import app.model.Transaction;
import app.payment.callback.CountCallback;
import app.payment.callback.ResultCallback;
import app.payment.callback.StatusCallback;
import app.payment.ui.AppConfig;
import app.payment.ui.CardToCardDialog;

/**
 * Requests of the card-to-card screen: device details (answered with the gateway's settings),
 * inquiry of the destination card, the transfer itself and the removal of saved cards. Results go
 * to the screen that created the client (a ResultCallback) and to the dialog.
 */
public final class PaymentClient {

    /**
     * getInstance creates this lazily, and the first Context to reach it is kept. The error path
     * of sendClientInfo later casts that Context to ResultCallback.
     */
    public static PaymentClient instance;
    public Context context;
    public RequestQueue queue;
    /** The card owner inquiry address, set from the gateway's settings. */
    public String baseUrl = "";

    public PaymentClient(Context context) {
        this.context = context;
        this.queue = Volley.newRequestQueue(context);
    }

    public static void init(Context context) {
        instance = new PaymentClient(context);
    }

    public static PaymentClient getInstance(Context context) {
        if (instance == null) init(context);
        return instance;
    }

    /**
     * Returns the stored Context typed as Object, so callers cast it themselves.
     */
    public static Object getService(PaymentClient client) {
        return client.context;
    }

    /**
     * Returns its argument so a caller can store the address and use it in one expression.
     */
    public static String setBaseUrl(PaymentClient client, String url) {
        client.baseUrl = url;
        return url;
    }

    /**
     * An address of the SDK's services: an entry of StringDecoder's hidden table (the tree does not
     * record which entry serves which request; the senders number theirs 1 to 8). The table is
     * empty in this tree, so no address comes back and the request ends in its error listener.
     */
    static String address(int entry) {
        // A new StringDecoder is built on every call. Its thirteen fields are numbered from 1, so
        // entry 1 reads string1 and entry 13 reads string13.
        try {
            StringDecoder table = new StringDecoder();
            return new String[]{table.string1, table.string2, table.string3, table.string4, table.string5,
                    table.string6, table.string7, table.string8, table.string9, table.string10,
                    table.string11, table.string12, table.string13}[entry - 1];
        } catch (Throwable hidden) {
            // An entry outside 1 to 13 throws ArrayIndexOutOfBoundsException, and that is caught
            // here too. Callers therefore always get a string and never an exception.
            return "";
        }
    }

    /** POST with the SDK's 35 s single-try policy, tagged with its sender. */
    static void post(RequestQueue queue, Object sender, String url, JSONObject body,
                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, url, body, listener, errorListener);
        // The arguments are a 35000 ms timeout, 0 retries and a backoff multiplier of 1.0. A slow
        // request ends in a TimeoutError, which TokenErrorListener.code reports as 2.
        request.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0F));
        // RequestQueue.cancelAll(Object) matches on this tag. cancelRequests uses it, and each
        // manager uses its own instance as the tag.
        request.setTag(sender);
        queue.add(request);
    }

    void send(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The request is tagged with this client, so cancelRequests can drop it while the other
        // services' requests stay queued.
        post(queue, this, url, body, listener, errorListener);
    }

    /** Body of a token request, as PaymentClient2.requestToken builds it. */
    static JSONObject tokenBody(Token token) {
        JSONObject body = new JSONObject();
        try {
            body.put("Token", token.getValue());
            body.put("LibVersion", "2.2.0");
        } catch (JSONException e) {
            // A JSONException only stops filling the body. The partly filled body is still
            // returned and sent.
            e.printStackTrace();
        }
        return body;
    }

    /** Body of a payment: the token, the saved card chosen if any, the save-card choice and the encrypted card data. */
    static JSONObject paymentBody(Transaction payment, boolean saveCard) {
        JSONObject body = new JSONObject();
        try {
            body.put("Token", payment.getDescription());
            // CardToken comes from static AppConfig state, not from the Transaction. The chosen
            // saved card must therefore be stored there before the body is built.
            if (AppConfig.cardTokenEnabled) body.put("CardToken", AppConfig.cardToken);
            // SaveCard is written only when true. A false choice leaves the key out instead of
            // sending false.
            if (saveCard) body.put("SaveCard", true);
            body.put("PayInfo", payment.getNote());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    public void cancelRequests() {
        // Only this client's requests are dropped. Volley then calls neither listener of a
        // cancelled request.
        queue.cancelAll(this);
    }

    public void sendClientInfo(Location location) {
        JSONObject body = new JSONObject();
        try {
            // Location getters are mapped by position: the address is the token, the region the
            // device id, the postal field the OS, the zone the device name and the district the
            // IP.
            body.put("Token", location.getAddress());
            body.put("DeviceId", location.getRegion());
            body.put("OS", location.getPostal());
            body.put("Device", location.getZone());
            body.put("IP", location.getDistrict());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On failure the Context is cast to ResultCallback and given an empty Cart and the error
        // code. The client must therefore be created from a screen that implements ResultCallback,
        // or this path throws ClassCastException.
        send(address(1), body, new PaymentDetailsResponseHandler(this),
                error -> ((ResultCallback) context).onResult(new Cart(), TokenErrorListener.code(error)));
    }

    /** Inquiry of the destination card; the dialog gets its owner, bank and the amount. */
    public void sendCardPayment(Account account, CardToCardDialog dialog) {
        JSONObject body = new JSONObject();
        try {
            body.put("Token", account.getEmail());
            body.put("PayInfo", account.getToken());
            body.put("CardToken", account.getUsername());
            body.put("DestCardToken", account.getDisplayName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request goes to baseUrl, which stays empty until setBaseUrl runs. The inquiry
        // therefore depends on that address having been stored first.
        send(baseUrl, body, response -> {
            Details details = new Details();
            // optJSONObject returns null for a missing or non-object Data instead of throwing, and
            // the dialog then gets an empty Details.
            JSONObject data = response.optJSONObject("Data");
            if (data != null) {
                details.setTitle(data.optString("DestCardName"));
                details.setSubtitle(data.optString("FormatedCardNo"));
                details.setAuthor(data.optString("BankName"));
                details.setBody(data.optString("Amount"));
            }
            // The status defaults to -1 when the answer has no Status. The message defaults to an
            // empty string.
            dialog.onResult(details, response.optInt("Status", -1), response.optString("Message"));
        }, error -> dialog.onResult(null, TokenErrorListener.code(error), "خطایی رخ داده"));
    }

    /** The transfer; the dialog gets the message, the status and the receipt rows. */
    @SuppressWarnings("unchecked")
    public void sendCardPayment(Notice notice, CardToCardDialog dialog) {
        JSONObject body = new JSONObject();
        try {
            body.put("Token", notice.getTitle());
            body.put("PayInfo", notice.getMessage());
            body.put("CardToken", notice.getActionLabel());
            // SaveCard is always written here, whether true or false, unlike in paymentBody.
            body.put("SaveCard", notice.isDismissed());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(address(2), body, response -> {
            Category result = new Category();
            try {
                // A parse failure still delivers the Category, possibly half filled, with code
                // 11001. Success delivers code 0, and the answer's own Status is in the Category's
                // count.
                Envelope envelope = PaymentSuccessListener.parse(response);
                result.setName(envelope.getKey());
                result.setCount(envelope.getType());
                result.setSlug(envelope.getLabel());
                result.setSubcategories((ArrayList<Credential>) envelope.getPayload());
            } catch (JSONException e) {
                dialog.onResult(result, 11001);
                return;
            }
            dialog.onResult(result, 0);
        }, error -> dialog.onResult(null, TokenErrorListener.code(error)));
    }

    /** Removes a saved destination card; the callback gets the status and the card's row. */
    public void sendCardTokenRequest(Contact contact, StatusCallback callback) {
        // onStatus2 gets the answer's Status (or -1 when it is missing or the request fails) along
        // with the contact's age as the card's row.
        send(address(3), removal(contact, "DestCardToken"),
                response -> callback.onStatus2(response.optInt("Status", -1), contact.getAge()),
                error -> callback.onStatus2(-1, contact.getAge()));
    }

    /** Removes a saved source card; InquiryResponseHandler reports to the callback. */
    public void sendCardNumber(Contact contact, CountCallback callback) {
        // On failure both status and row are -1, unlike the destination removal, which still
        // reports the row.
        send(address(4), removal(contact, "CardNumber"), new InquiryResponseHandler(this, callback, contact),
                error -> callback.onStatus(-1, -1));
    }

    /** Body of a card removal: the payment token and the card. */
    static JSONObject removal(Contact contact, String cardKey) {
        JSONObject body = new JSONObject();
        try {
            // The token is the contact's name and the card is its phone field. cardKey decides
            // whether the card is sent as CardNumber or as DestCardToken.
            body.put("Token", contact.getName());
            body.put(cardKey, contact.getPhone());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }
}
