/*
 * On confirm, closes the small dialog and passes the request's label and type, together with the
 * stored card number, flag and result code, to PaymentClient2's observers. It then selects
 * suggestion 0 on the owner and dismisses the owner itself.
 */
package app.payment.ui;

import android.app.Dialog;
import android.view.View;

import app.model.Envelope;
import app.payment.api.PaymentClient2;

public final class DialogConfirmClickListener implements View.OnClickListener {
    public AppConfig owner;
    public Dialog dialog;
    public Envelope request;
    public String cardNumber;
    public boolean flag;
    /**
     * Filled from the constructor parameter named pan and passed through unchanged as the last
     * notifyObservers argument.
     */
    public int resultCode;

    public DialogConfirmClickListener(AppConfig outer,
                                      Dialog dialogRef,
                                      Envelope requestData,
                                      String cardValue,
                                      boolean boolFlag,
                                      int pan) {
        owner = outer;
        dialog = dialogRef;
        request = requestData;
        cardNumber = cardValue;
        flag = boolFlag;
        resultCode = pan;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        PaymentClient2 client = PaymentClient2.getInstance(owner.context);
        client.notifyObservers(request.getLabel(), cardNumber, request.getType(), flag, resultCode);
        AppConfig.selectSuggestion(owner, 0);
        owner.dismiss();
    }
}
