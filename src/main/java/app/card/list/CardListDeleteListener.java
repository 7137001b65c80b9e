/*
 * Handles a row's delete button: a tap opens a warning dialog with the card value, and confirming
 * builds a Contact and asks CardManager to delete it.
 */
package app.card.list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.model.Contact;
import app.model.Item;
import app.payment.api.CardManager;

import ir.normebex.mpl.pecpayment.R;

public final class CardListDeleteListener implements DialogInterface.OnClickListener, View.OnClickListener {

	public CardListAdapter adapter;
	public Item card;
	public int position;

	public CardListDeleteListener(CardListAdapter adapter, Item card, int position) {
		this.adapter = adapter;
		this.card = card;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The cancel text sits on the positive button with a do-nothing handler, while continue is
		// the negative button and routes to this object's dialog onClick.
		new AlertDialog.Builder(CardListAdapter.getContext(adapter), R.style.AppCompatAlertDialogStyle)
				.setTitle("هشدار").setMessage("آیا مایل به حذف کارت به شماره زیر از تمامی درگاه های نمونه هستید؟\n\n"
						+ card.getValue())
				.setPositiveButton("انصراف", new NoOpDialogListener(this)).setNegativeButton("ادامه", this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final Contact contact = new Contact();
		contact.setPhone(card.getKey());
		contact.setName(CardListAdapter.getToken(adapter));
		// Key, token and row position travel in the Contact's phone, name and age fields.
		contact.setAge(position);

		// init runs before every getInstance call here, so the manager is set up even on the first
		// delete.
		CardManager.init(CardListAdapter.getContext(adapter));
		CardManager.getInstance(CardListAdapter.getContext(adapter)).setListener(CardListAdapter.getPaymentHelper(adapter));
		CardManager.getInstance(CardListAdapter.getContext(adapter)).deleteCard(contact);
	}
}
