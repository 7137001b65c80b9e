package app.payment.api;

import app.model.Envelope;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Alternative implementation of Volley error callback.
 * <p>
 * Maps Volley errors to error codes and reports them to the payment manager.
 * <p>
 * Error code mapping:
 *   - TimeoutError → 2 (network timeout)
 *   - NoConnectionError → 1000 (no internet)
 *   - ServerError → 10101 (server error)
 *   - NetworkError → 1002 (network failure)
 *   - Unknown → 0 (generic error)
 */
public final class ErrorCallbackAlt implements com.android.volley.Response.ErrorListener {

    /** Reference to the payment manager for callback notification */
    public PaymentManager2 payment;

    /**
     * Constructor.
     *
     * @param payment The payment manager to notify of errors
     */
    public ErrorCallbackAlt(PaymentManager2 payment) {
        this.payment = payment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Map the Volley error type to our error codes
        int errorCode = volleyError instanceof TimeoutError ? 2 :
                volleyError instanceof NoConnectionError ? 1000 :
                        volleyError instanceof ServerError ? 10101 :
                                volleyError instanceof NetworkError ? 1002 : 0;

        // Report the error to the payment manager
        payment.notifyCallbacks((Envelope) null, (String) null, -1, true, errorCode);
    }
}
