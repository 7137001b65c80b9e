/*
 * Click handler for a result dialog button. It closes the dialog and passes the captured item
 * label, tracking code, item type, report flag and result code to notifyHandlers on the
 * PaymentManager2 obtained for the host's context. It then resets the host's suggestion selection
 * to 0 and dismisses the host.
 */
package app.payment.ui;

import android.app.Dialog;
import android.view.View;

import app.model.Envelope;
import app.payment.api.PaymentManager2;

public final class DismissAndSendListener implements View.OnClickListener {
    public AppConfig host;
    public Dialog dialog;
    public Envelope item;
    public String trackingCode;
    public boolean sendReport;
    public int resultCode;

    public DismissAndSendListener(AppConfig host, Dialog dialog, Envelope item, String trackingCode, boolean sendReport, int resultCode) {
        this.host = host;
        this.dialog = dialog;
        this.item = item;
        this.trackingCode = trackingCode;
        this.sendReport = sendReport;
        this.resultCode = resultCode;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        PaymentManager2 manager = PaymentManager2.getInstance(host.context);
        // The arguments are read from the fields at click time, so any change made through the
        // public fields after construction is reported.
        manager.notifyHandlers(item.getLabel(), trackingCode, item.getType(), sendReport, resultCode);
        AppConfig.selectSuggestion(host, 0);
        host.dismiss();
    }
}
