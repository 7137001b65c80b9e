/*
 * Handles a saved-card row's delete button: a tap shows a warning dialog whose cancel does
 * nothing, and continue sends a Contact through PaymentClient with the adapter's CardToCardDialog
 * as callback.
 */
package app.card.list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.model.Contact;
import app.model.Item;
import app.payment.api.PaymentClient;
import app.payment.callback.CountCallback;

import ir.normebex.mpl.pecpayment.R;

public final class SavedCardDeleteListener implements DialogInterface.OnClickListener, View.OnClickListener {

	public SavedCardListAdapter adapter;
	public Item card;
	public int position;

	public SavedCardDeleteListener(SavedCardListAdapter adapter, Item card, int position) {
		this.adapter = adapter;
		this.card = card;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(SavedCardListAdapter.getContext(adapter), R.style.AppCompatAlertDialogStyle)
				.setTitle("هشدار").setMessage("آیا مایل به حذف کارت به شماره زیر از تمامی درگاه های نمونه هستید؟\n\n"
						+ card.getValue())
				.setPositiveButton("انصراف", new CardDeleteCancelListener(this)).setNegativeButton("ادامه", this)
				.show();
	}

	/**
	 * Runs only for the continue button, because cancel has its own listener; which is not
	 * checked.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		final Contact contact = new Contact();
		contact.setPhone(card.getKey());
		contact.setName(SavedCardListAdapter.getToken(adapter));
		// Phone holds the card key, name the token, and age the row index captured at bind time.
		contact.setAge(position);

		final PaymentClient paymentClient = PaymentClient.getInstance(SavedCardListAdapter.getContext(adapter));
		// This cast fails at runtime unless the adapter's CardToCardDialog is also a
		// CountCallback.
		paymentClient.sendCardNumber(contact, (CountCallback) SavedCardListAdapter.getSavedPaymentHelper(adapter));
	}
}
