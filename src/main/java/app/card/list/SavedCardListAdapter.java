/*
 * Binds saved cards for the card-to-card flow: each row shows an Item's value, a logo looked up by
 * the first six characters of its key, and a delete button wired to a SavedCardDeleteListener. The
 * token, context and CardToCardDialog are kept here and read back through static getters when a
 * delete is confirmed. That listener then sends the request through PaymentClient with the dialog
 * as its callback. Rows are read from the adapter's own copy of the list, and nothing here drops a
 * row after a delete.
 */
package app.card.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Item;
import app.payment.ui.CardToCardDialog;

import ir.normebex.mpl.pecpayment.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SavedCardListAdapter extends ArrayAdapter {

	public final Context context;
	// Bank logos keyed by the first six digits of the card number
	public final HashMap<String, Integer> bankLogos;
	public final List<Item> cards;
	public final int layoutResource;
	/**
	 * Sent as the Contact's name in each delete request built from this adapter.
	 */
	public String token;
	/**
	 * Handed to PaymentClient as the callback for a confirmed delete and cast to CountCallback
	 * there, so the dialog given here must implement that type.
	 */
	public CardToCardDialog savedPaymentHelper;

	public SavedCardListAdapter(Context context, int layoutResource, List<Item> cards, String token,
			CardToCardDialog savedPaymentHelper) {
		super(context, layoutResource, cards);
		this.bankLogos = new HashMap<String, Integer>();
		this.context = context;
		this.layoutResource = layoutResource;
		// super keeps the caller's list while this class reads only the copy, so adding to or
		// removing from either list after construction changes nothing shown here.
		this.cards = new ArrayList<Item>(cards);
		this.token = token;
		this.savedPaymentHelper = savedPaymentHelper;

		// Prefix table for logos. Several prefixes share one drawable, for example 610433 and
		// 991975, and a key whose first six characters are absent here gets no logo.
		this.bankLogos.put("603799", R.drawable.bank_meli_iran_pec);
		this.bankLogos.put("589210", R.drawable.bank_sepah_pec);
		this.bankLogos.put("627648", R.drawable.bank_tosee_saderat_pec);
		this.bankLogos.put("207177", R.drawable.bank_tosee_saderat_pec);
		this.bankLogos.put("627961", R.drawable.bank_sanaat_o_maadan_pec);
		this.bankLogos.put("603770", R.drawable.bank_keshavarzi_pec);
		this.bankLogos.put("639217", R.drawable.bank_keshavarzi_pec);
		this.bankLogos.put("628023", R.drawable.bank_maskan_pec);
		this.bankLogos.put("627760", R.drawable.bank_post_nabk_pec);
		this.bankLogos.put("502908", R.drawable.bank_toose_taavon_pec);
		this.bankLogos.put("627412", R.drawable.bank_eghtesad_novin_pec);
		this.bankLogos.put("622106", R.drawable.bank_parsian_pec);
		this.bankLogos.put("627884", R.drawable.bank_parsian_pec);
		this.bankLogos.put("639194", R.drawable.bank_parsian_pec);
		this.bankLogos.put("639347", R.drawable.bank_pasargad_pec);
		this.bankLogos.put("502229", R.drawable.bank_pasargad_pec);
		this.bankLogos.put("627488", R.drawable.bank_karafarin_pec);
		this.bankLogos.put("502910", R.drawable.bank_karafarin_pec);
		this.bankLogos.put("621986", R.drawable.bank_saman_pec);
		this.bankLogos.put("639346", R.drawable.bank_sina_pec);
		this.bankLogos.put("639607", R.drawable.bank_sarmaye_pec);
		this.bankLogos.put("636214", R.drawable.bank_ayande_pec);
		this.bankLogos.put("502806", R.drawable.bank_shahr_pec);
		this.bankLogos.put("504706", R.drawable.bank_shahr_pec);
		this.bankLogos.put("502938", R.drawable.bank_dey_pec);
		this.bankLogos.put("603769", R.drawable.bank_saderat_pec);
		this.bankLogos.put("610433", R.drawable.bank_mellat_pec);
		this.bankLogos.put("991975", R.drawable.bank_mellat_pec);
		this.bankLogos.put("627353", R.drawable.bank_tejarat_pec);
		this.bankLogos.put("589463", R.drawable.bank_refah_pec);
		this.bankLogos.put("627381", R.drawable.bank_ansar_pec);
		this.bankLogos.put("505785", R.drawable.bank_iran_zamin_pec);
		this.bankLogos.put("585983", R.drawable.bank_tejarat_pec);
		this.bankLogos.put("636949", R.drawable.bank_hekmat_pec);
		this.bankLogos.put("505416", R.drawable.bank_gardeshgari_pec);
		this.bankLogos.put("606373", R.drawable.bank_gh_mehr);
		this.bankLogos.put("628157", R.drawable.bank_etebarie_tosee_pec);
		this.bankLogos.put("505801", R.drawable.bank_kosar_pec);
		this.bankLogos.put("639370", R.drawable.bank_mehr_pec);
		this.bankLogos.put("639599", R.drawable.bank_ghavamin_pec);
		this.bankLogos.put("170019", R.drawable.bank_meli_iran_pec);
		this.bankLogos.put("502937", R.drawable.bank_dey_pec);
		this.bankLogos.put("504172", R.drawable.bank_resalat_pec);
		this.bankLogos.put("505809", R.drawable.bank_khavar_pec);
		this.bankLogos.put("606256", R.drawable.bank_melal_pec);
		this.bankLogos.put("672041", R.drawable.bank_saman_pec);
	}

	/**
	 * Read by SavedCardDeleteListener only when the user confirms, so they give the adapter's
	 * fields at that moment rather than at bind time.
	 */
	public static String getToken(SavedCardListAdapter adapter) {
		return adapter.token;
	}

	public static CardToCardDialog getSavedPaymentHelper(SavedCardListAdapter adapter) {
		return adapter.savedPaymentHelper;
	}

	public static Context getContext(SavedCardListAdapter adapter) {
		return adapter.context;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids do not survive reordering or removal.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		try {
			// Only a null view is inflated, with the context used as an Activity; otherwise the
			// recycled row is rebound in place.
			if (view == null) view = ((Activity) context).getLayoutInflater().inflate(layoutResource, viewGroup, false);
			// The same position is stored in the delete listener and later sent as the Contact's
			// age field.
			final Item card = cards.get(position);

			final TextView crdNo = (TextView) view.findViewById(R.id.crd_no);
			final ImageView bankLogo = (ImageView) view.findViewById(R.id.bank_logo);
			final ImageView deleteCardBtn = (ImageView) view.findViewById(R.id.delete_card_btn);

			crdNo.setText(card.getValue());
			// Looks up the first six characters of the key. A shorter key matches no bank, so the
			// logo is cleared and the rest of the row is still bound.
			final Integer logo = bankLogos.get(card.getKey().substring(0, Math.min(6, card.getKey().length())));
			if (logo != null) bankLogo.setImageResource(logo);
			else bankLogo.setImageDrawable(null);
			// Replaces any listener left from the row's previous binding, so the button deletes
			// the card bound in this call.
			deleteCardBtn.setOnClickListener(new SavedCardDeleteListener(this, card, position));
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return view;
	}
}
