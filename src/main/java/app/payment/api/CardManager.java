/*
 * Deletes a saved card through the shared PaymentClient by posting a removal body keyed
 * CardNumber. It reports to the CountCallback set through setListener, so setListener must run
 * before deleteCard. The success handler is given the listener at call time, and the error lambda
 * reads the field when the failure arrives.
 */
package app.payment.api;

import android.content.Context;

import app.model.Contact;
import app.payment.callback.CountCallback;

/**
 * Removes a saved card from every gateway of the in-app payment dialog; the listener gets the
 * status and the card's row.
 */
public final class CardManager {

    public static CardManager instance;
    public PaymentClient client;
    public CountCallback listener;

    public CardManager(Context context) {
        this.client = PaymentClient.getInstance(context);
    }

    public static void init(Context context) {
        instance = new CardManager(context);
    }

    public static CardManager getInstance(Context context) {
        if (instance == null) init(context);
        return instance;
    }

    public void setListener(CountCallback listener) {
        this.listener = listener;
    }

    /**
     * This uses address entry 5. Any network failure gives the listener status -1 and row -1.
     */
    public void deleteCard(Contact contact) {
        client.send(PaymentClient.address(5), PaymentClient.removal(contact, "CardNumber"),
                new InquiryResponseHandler(client, listener, contact), error -> listener.onStatus(-1, -1));
    }
}
