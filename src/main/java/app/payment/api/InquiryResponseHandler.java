/*
 * Volley success listener that reads the integer Status from a JSON response and passes it, with
 * the stored Contact's age, to the CountCallback. Any failure, such as a missing Status, reports
 * -1 and -1 instead.
 */
package app.payment.api;

import app.model.Contact;
import app.payment.callback.CountCallback;

import org.json.JSONObject;

public final class InquiryResponseHandler implements com.android.volley.Response.Listener {
    public PaymentClient service;
    public CountCallback callback;
    public Contact request;


    public InquiryResponseHandler(PaymentClient service, CountCallback callback, Contact request) {
        this.service = service;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        try{this.callback.onStatus(response.getInt("Status"),this.request.getAge());}
        catch(Exception e){e.printStackTrace();this.callback.onStatus(-1, -1);}
    }
}
