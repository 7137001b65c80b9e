/*
 * Handles a saved card's delete button in two steps. The View click shows a confirmation
 * AlertDialog that names the card, and the dialog's negative button calls back into this same
 * object. That call builds a Contact request from the card and the adapter's label and sends it
 * through PaymentClient with the adapter's callback. The positive button goes to
 * CancelDialogListener, which does nothing, so that button just closes the dialog.
 */
package app.card.list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.model.Contact;
import app.model.Profile;
import app.payment.api.PaymentClient;
import app.payment.callback.StatusCallback;

import ir.normebex.mpl.pecpayment.R;

/**
 * Card delete button click listener.
 * Shows a confirmation dialog before deleting a card.
 */
public final class CardDeleteListener implements DialogInterface.OnClickListener, View.OnClickListener {

    public SavedCardAdapter adapter;
    public Profile card;
    public int position;

    public CardDeleteListener(SavedCardAdapter a, Profile c, int pos) {
        adapter = a;
        card = c;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // The positive button is wired to CancelDialogListener and the negative button to this
        // listener, so only the negative button sends the request.
        new AlertDialog.Builder(
                adapter.getContext(), R.style.AppCompatAlertDialogStyle)
                .setTitle("هشدار")
                .setMessage("آیا مایل به حذف کارت به شماره زیر از لیست مخاطبین خود هستید؟\n\n"
                        + card.getLastName())
                .setPositiveButton("انصراف", new CancelDialogListener(this))
                .setNegativeButton("ادامه", this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The request reuses Contact fields: phone carries card.getFirstName(), name carries the
        // adapter label, and age carries the row position captured when the row was bound.
        Contact request = new Contact();
        request.setPhone(card.getFirstName());
        request.setName(SavedCardAdapter.getLabel(adapter));
        request.setAge(position);
        PaymentClient.getInstance(SavedCardAdapter.getContext(adapter))
                .sendCardTokenRequest(request, (StatusCallback) SavedCardAdapter.getCallback(adapter));
    }
}
