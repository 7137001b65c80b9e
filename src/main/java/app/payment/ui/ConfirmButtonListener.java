/*
 * Closes the payment dialog when the confirm button is pressed. It clears the activity's
 * in-progress flag, then, depending on the dialog's mode, notifies the matching payment service's
 * listeners with code 201 and resets the form. Afterwards it unregisters the dialog from all four
 * services and dismisses it. Only one mode branch runs, but every service drops the dialog.
 */
package app.payment.ui;

import android.view.View;

import app.payment.api.PaymentApi;
import app.payment.api.PaymentClient2;
import app.payment.api.PaymentManager;
import app.payment.api.PaymentManager2;
import app.payment.callback.TransactionCallback;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

/**
 * Button click handler — notifies listeners, resets state and dismisses the dialog.
 */
public final class ConfirmButtonListener implements View.OnClickListener {

    public AppConfig owner;

    public ConfirmButtonListener(AppConfig o) {
        owner = o;
    }

    @Override
    public void onClick(View v) {
        PaymentInitiator.paymentInProgress = false;

        // Modes are checked in order: card, loan, send, and otherwise the default API, and the
        // first match wins. Every branch reports the same arguments: no payloads, -1, true and
        // code 201.
        if (AppConfig.isCardMode(owner)) {
            PaymentClient2.getInstance(owner.context)
                    .notifyCallbacks(null, null, -1, true, 201, null);
            AppConfig.resetFields(owner);
            AppConfig.clearInputs(owner);
            AppConfig.selectionChanged = false;

        } else if (AppConfig.isLoanMode(owner)) {
            PaymentManager.getInstance(owner.context)
                    .notifyCallbacks(null, null, -1, true, 201, null);
            AppConfig.clearInputs(owner);
            AppConfig.resetFields(owner);
            AppConfig.selectionChanged = false;

        } else if (AppConfig.isSendMode(owner)) {
            PaymentManager2.getInstance(owner.context)
                    .notifyListeners(null, null, -1, true, 201, null);
            AppConfig.clearInputs(owner);
            // Only send mode also clears the extra fields.
            AppConfig.clearExtras(owner);
            AppConfig.resetFields(owner);
            AppConfig.selectionChanged = false;

        } else {
            PaymentApi.getInstance(owner.context)
                    .notifyObservers(null, null, -1, true, 201, null);
            AppConfig.resetFields(owner);
            AppConfig.clearInputs(owner);
            AppConfig.selectionChanged = false;
        }

        // The dialog is removed from all four services, not just the one notified, so none still
        // holds it after dismiss. PaymentManager2 is reached through its public callbacks list
        // rather than a remove method.
        PaymentManager.getInstance(owner.context).removeCallback((TransactionCallback) owner);
        PaymentManager2.getInstance(owner.context).callbacks.remove(owner);
        PaymentApi.getInstance(owner.context).removeListener(owner);
        PaymentClient2.getInstance(owner.context).removeCallback(owner);

        owner.dismiss();
    }
}
