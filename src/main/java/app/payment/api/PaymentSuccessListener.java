/*
 * Parses a payment answer into an Envelope and passes it to PaymentClient2's payment callbacks.
 * The static parse is also used by PaymentApi, PaymentManager, PaymentManager2 and PaymentClient.
 */
package app.payment.api;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Credential;
import app.model.Envelope;

/**
 * The payment service's answer: Status and Message, and Data, whose entries are the receipt rows
 * and whose text goes back to the app as the payment's data.
 */
public final class PaymentSuccessListener implements Response.Listener<JSONObject> {

    public PaymentClient2 client;

    public PaymentSuccessListener(PaymentClient2 client) {
        this.client = client;
    }

    /** Key Message, type Status, label the Data text, payload the receipt rows. */
    public static Envelope parse(JSONObject response) throws JSONException {
        Envelope envelope = new Envelope();
        // getString and getInt throw when Message or Status is absent, and callers report that as
        // 11001. Data is optional.
        envelope.setKey(response.getString("Message"));
        // Status is narrowed to short because Envelope's type holds it as a short.
        envelope.setType((short) response.getInt("Status"));
        JSONObject data = response.optJSONObject("Data");
        ArrayList<Credential> rows = new ArrayList<>();
        if (data != null) {
            envelope.setLabel(data.toString());
            // Each Data key becomes one row. For Data {"A":"1","B":2} the rows are (A, "1") and
            // (B, "2"), since optString reads every value as text.
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                Credential row = new Credential();
                row.setUsername(keys.next());
                row.setPassword(data.optString(row.getUsername()));
                rows.add(row);
            }
        }
        envelope.setPayload(rows);
        return envelope;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(JSONObject response) {
        Envelope envelope;
        try {
            envelope = parse(response);
        } catch (JSONException e) {
            // An unparsable answer gives null rows and code 11001.
            client.notifyCallbacks(null, null, -1, true, 11001, null);
            return;
        }
        client.notifyCallbacks(envelope, envelope.getKey(), envelope.getType(), false, -1, (ArrayList<Credential>) envelope.getPayload());
    }
}
