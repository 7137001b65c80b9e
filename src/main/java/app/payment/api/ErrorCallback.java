/*
 * Maps the type of a failed Volley request to a numeric code. It reports that code through
 * notifyListeners with a null envelope, -1 and the error flag set, passing along the manager's
 * entries.
 */
package app.payment.api;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public final class ErrorCallback implements com.android.volley.Response.ErrorListener {

    public PaymentManager2 payment;

    public ErrorCallback(PaymentManager2 payment) {
        this.payment = payment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Volley's NoConnectionError is a subclass of NetworkError, so it must be tested first.
        // Otherwise a missing connection would be reported as 1002 instead of 1000.
        int n = volleyError instanceof TimeoutError ? 2 :
                volleyError instanceof NoConnectionError ? 1000 :
                        volleyError instanceof ServerError ? 1001 :
                                volleyError instanceof NetworkError ? 1002 : 0;
        PaymentManager2 payment = this.payment;
        payment.notifyListeners(null, null, -1, true, n, payment.entries);
    }
}
