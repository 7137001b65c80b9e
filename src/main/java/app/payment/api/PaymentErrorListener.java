/*
 * Sends a failed payment request to PaymentClient2's payment callbacks with a code from
 * TokenErrorListener.code, so payment and token failures use one code scheme.
 */
package app.payment.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed payment request: the payment callbacks get the error code.
 */
public final class PaymentErrorListener implements Response.ErrorListener {

    public PaymentClient2 client;

    public PaymentErrorListener(PaymentClient2 client) {
        this.client = client;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        client.notifyCallbacks(null, null, -1, true, TokenErrorListener.code(error), null);
    }
}
