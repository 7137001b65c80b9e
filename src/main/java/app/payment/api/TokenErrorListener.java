/*
 * Turns a Volley failure into the SDK's numeric code and delivers it to PaymentClient2's token
 * listeners. Every other error path here also uses the static code method.
 */
package app.payment.api;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * A failed token request: its listeners get the error code.
 */
public final class TokenErrorListener implements Response.ErrorListener {

    public PaymentClient2 client;

    public TokenErrorListener(PaymentClient2 client) {
        this.client = client;
    }

    /**
     * The SDK's error codes: 2 timeout, 1000 no connection, 1001 server error, 1002 any other
     * failure (a bad or missing address included).
     */
    public static int code(VolleyError error) {
        // The checks run in order, and any other subclass, such as AuthFailureError or ParseError,
        // falls through to 1002.
        return error instanceof TimeoutError ? 2 :
                error instanceof NoConnectionError ? 1000 :
                        error instanceof ServerError ? 1001 : 1002;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        client.notifyListeners(null, null, -1, true, code(error));
    }
}
