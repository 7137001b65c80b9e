/*
 * Carries a token POST for PaymentClient2, wiring TokenSuccessListener and TokenErrorListener to
 * the request. getHeaders adds only the appVersion header, and the body type is plain
 * application/json instead of JsonRequest's default that adds a charset.
 */
package app.payment.api;

import androidx.collection.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * POST of a payment token to the SDK's token service, with the SDK's version header.
 */
public final class TokenRequest extends JsonObjectRequest {

    public PaymentClient2 client;

    public TokenRequest(PaymentClient2 client, String url, JSONObject body, TokenSuccessListener listener, TokenErrorListener errorListener) {
        super(Method.POST, url, body, listener, errorListener);
        this.client = client;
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
