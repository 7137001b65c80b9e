/*
 * Click handler for a result dialog button. It closes the dialog and reports the captured item
 * label, tracking code, item type, report flag and result code to the PaymentManager obtained for
 * the host's context. It then resets the host's suggestion selection to 0 and dismisses the host.
 */
package app.payment.ui;

import android.app.Dialog;
import android.view.View;

import app.model.Envelope;
import app.payment.api.PaymentManager;

public final class DismissAndLogListener implements View.OnClickListener {
    public AppConfig host;
    public Dialog dialog;
    public Envelope item;
    public String trackingCode;
    public boolean sendReport;
    public int resultCode;

    public DismissAndLogListener(AppConfig host, Dialog dialog, Envelope item, String trackingCode, boolean sendReport, int resultCode) {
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
        PaymentManager manager = PaymentManager.getInstance(host.context);
        // These values are the ones passed to the constructor, unless code has since changed them
        // through the public fields.
        manager.notifyObservers(item.getLabel(), trackingCode, item.getType(), sendReport, resultCode);
        AppConfig.selectSuggestion(host, 0);
        host.dismiss();
    }
}
