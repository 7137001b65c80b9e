/*
 * Click handler that closes the host and the captured dialog. It then forwards the token,
 * reference, code, flag and type it was built with to PaymentApi.notifyCallbacks, and finally
 * calls selectSuggestion with 0.
 */
package app.payment.ui;

import android.app.Dialog;
import android.view.View;

import app.payment.api.PaymentApi;

public final class ConfirmDismissListener implements View.OnClickListener {

    public AppConfig host;
    public Dialog toast;
    public String token;
    public String reference;
    public int code;
    public boolean flag;
    public int type;

    public ConfirmDismissListener(AppConfig host, Dialog toast, String token, String reference, int code, boolean flag, int type) {
        this.host = host;
        this.toast = toast;
        this.token = token;
        this.reference = reference;
        this.code = code;
        this.flag = flag;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        this.host.dismiss();
        this.toast.dismiss();
        // These values are fixed at construction, so every click reports the same outcome.
        PaymentApi.getInstance(this.host.context).notifyCallbacks(this.token, this.reference, this.code, this.flag, this.type);
        AppConfig.selectSuggestion(this.host, Integer.valueOf(0));
    }
}
