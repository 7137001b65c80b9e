/*
 * Carries a payment POST for PaymentClient2, wiring in PaymentSuccessListener,
 * PaymentErrorListener and the Transaction it belongs to. getHeaders supplies only an appVersion
 * header in place of Volley's default, which is empty. The body type is plain application/json,
 * not JsonRequest's default that adds a charset.
 */
package app.payment.api;

import androidx.collection.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

import app.model.Transaction;

/**
 * POST of the encrypted card data to the payment address the token service gave.
 */
public final class PaymentRequest extends JsonObjectRequest {

    public PaymentClient2 client;
    public Transaction payment;

    public PaymentRequest(PaymentClient2 client, String url, JSONObject body, PaymentSuccessListener listener, PaymentErrorListener errorListener, Transaction payment) {
        super(Method.POST, url, body, listener, errorListener);
        this.client = client;
        this.payment = payment;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new ArrayMap<>();
        headers.put("appVersion", "1.7");
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }
}
