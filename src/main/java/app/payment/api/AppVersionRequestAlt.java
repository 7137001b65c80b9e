package app.payment.api;

import androidx.collection.ArrayMap;

import com.android.volley.AuthFailureError;

import java.util.Map;

import org.json.JSONObject;

public final class AppVersionRequestAlt extends com.android.volley.toolbox.JsonObjectRequest {

    /** Reference to the payment client */
    public PaymentManager2 client;

    /**
     * Constructor for the alternative version request.
     *
     * @param client        The payment manager client
     * @param url           The endpoint URL
     * @param entries       JSON request body
     * @param listener      Response listener
     * @param errorListener Error listener
     */
    public AppVersionRequestAlt(PaymentManager2 client, String url, JSONObject entries, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(1, url, entries, listener, errorListener);
        this.client = client;
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new ArrayMap<>();
        params.put("appVersion", "1.7");
        return params;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json";
    }
}
