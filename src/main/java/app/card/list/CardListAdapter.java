/*
 * Binds saved-card Items to list rows, each showing the item's value, a bank logo picked by the
 * first six characters of its key, and a delete button. Rows are read from the adapter's own copy
 * of the list. The token, context and AppConfig held here reach each row's CardListDeleteListener
 * through the static getters, so a confirmed delete can be sent through CardManager. Nothing in
 * this class removes a row after a delete.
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
import app.payment.ui.AppConfig;

import ir.normebex.mpl.pecpayment.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CardListAdapter extends ArrayAdapter {

	public final Context context;
	// Bank logos keyed by the first six digits of the card number
	public final HashMap<String, Integer> bankLogos;
	public final List<Item> cards;
	public final int layoutResource;
	/**
	 * Passed on as the name field of the Contact built for a delete request.
	 */
	public String token;
	/**
	 * Set as CardManager's listener when a row's delete is confirmed.
	 */
	public AppConfig paymentHelper;

	public CardListAdapter(Context context, int layoutResource, List<Item> cards, String token,
			AppConfig paymentHelper) {
		super(context, layoutResource, cards);

		bankLogos = new HashMap<String, Integer>();
		this.context = context;
		this.layoutResource = layoutResource;
		// Rows come from this copy, so later changes to the caller's list, or ArrayAdapter's own
		// add and remove, do not change what getCount, getItem and getView see.
		this.cards = new ArrayList<Item>(cards);
		this.token = token;
		this.paymentHelper = paymentHelper;

		// Each key is a six-character prefix. Several prefixes share one drawable, for example
		// 622106, 627884 and 639194, and a prefix missing here leaves the row without a logo.
		bankLogos.put("603799", R.drawable.bank_meli_iran_pec);
		bankLogos.put("589210", R.drawable.bank_sepah_pec);
		bankLogos.put("627648", R.drawable.bank_tosee_saderat_pec);
		bankLogos.put("207177", R.drawable.bank_tosee_saderat_pec);
		bankLogos.put("627961", R.drawable.bank_sanaat_o_maadan_pec);
		bankLogos.put("603770", R.drawable.bank_keshavarzi_pec);
		bankLogos.put("639217", R.drawable.bank_keshavarzi_pec);
		bankLogos.put("628023", R.drawable.bank_maskan_pec);
		bankLogos.put("627760", R.drawable.bank_post_nabk_pec);
		bankLogos.put("502908", R.drawable.bank_toose_taavon_pec);
		bankLogos.put("627412", R.drawable.bank_eghtesad_novin_pec);
		bankLogos.put("622106", R.drawable.bank_parsian_pec);
		bankLogos.put("627884", R.drawable.bank_parsian_pec);
		bankLogos.put("639194", R.drawable.bank_parsian_pec);
		bankLogos.put("639347", R.drawable.bank_pasargad_pec);
		bankLogos.put("502229", R.drawable.bank_pasargad_pec);
		bankLogos.put("627488", R.drawable.bank_karafarin_pec);
		bankLogos.put("502910", R.drawable.bank_karafarin_pec);
		bankLogos.put("621986", R.drawable.bank_saman_pec);
		bankLogos.put("639346", R.drawable.bank_sina_pec);
		bankLogos.put("639607", R.drawable.bank_sarmaye_pec);
		bankLogos.put("636214", R.drawable.bank_ayande_pec);
		bankLogos.put("502806", R.drawable.bank_shahr_pec);
		bankLogos.put("504706", R.drawable.bank_shahr_pec);
		bankLogos.put("502938", R.drawable.bank_dey_pec);
		bankLogos.put("603769", R.drawable.bank_saderat_pec);
		bankLogos.put("610433", R.drawable.bank_mellat_pec);
		bankLogos.put("991975", R.drawable.bank_mellat_pec);
		bankLogos.put("627353", R.drawable.bank_tejarat_pec);
		bankLogos.put("589463", R.drawable.bank_refah_pec);
		bankLogos.put("627381", R.drawable.bank_ansar_pec);
		bankLogos.put("505785", R.drawable.bank_iran_zamin_pec);
		bankLogos.put("585983", R.drawable.bank_tejarat_pec);
		bankLogos.put("636949", R.drawable.bank_hekmat_pec);
		bankLogos.put("505416", R.drawable.bank_gardeshgari_pec);
		bankLogos.put("606373", R.drawable.bank_gh_mehr);
		bankLogos.put("628157", R.drawable.bank_etebarie_tosee_pec);
		bankLogos.put("505801", R.drawable.bank_kosar_pec);
		bankLogos.put("639370", R.drawable.bank_mehr_pec);
		bankLogos.put("639599", R.drawable.bank_ghavamin_pec);
		bankLogos.put("170019", R.drawable.bank_meli_iran_pec);
		bankLogos.put("502937", R.drawable.bank_dey_pec);
		bankLogos.put("504172", R.drawable.bank_resalat_pec);
		bankLogos.put("505809", R.drawable.bank_khavar_pec);
		bankLogos.put("606256", R.drawable.bank_melal_pec);
		bankLogos.put("672041", R.drawable.bank_saman_pec);
	}

	/**
	 * Static accessors let CardListDeleteListener read the adapter's state when its confirm button
	 * is pressed, which is after the row was bound.
	 */
	public static String getToken(CardListAdapter adapter) {
		return adapter.token;
	}

	public static Context getContext(CardListAdapter adapter) {
		return adapter.context;
	}

	public static AppConfig getPaymentHelper(CardListAdapter adapter) {
		return adapter.paymentHelper;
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
		// The id is just the position, so it changes whenever rows shift and is not stable across
		// data changes.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		try {
			// A recycled row is reused as is. Inflating a new one needs the context to be an
			// Activity, and a failed cast ends in the catch below.
			if (view == null) view = ((Activity) this.context).getLayoutInflater().inflate(this.layoutResource, viewGroup, false);
			final Item card = this.cards.get(position);

			final TextView crdNo = (TextView) view.findViewById(R.id.crd_no);
			final ImageView bankLogo = (ImageView) view.findViewById(R.id.bank_logo);
			final ImageView deleteCardBtn = (ImageView) view.findViewById(R.id.delete_card_btn);

			crdNo.setText(card.getValue());
			// Uses the first six characters of the key. A shorter key matches no bank, so the logo is
			// cleared and the row is still bound.
			final Integer logo = this.bankLogos.get(card.getKey().substring(0, Math.min(6, card.getKey().length())));
			if (logo != null) bankLogo.setImageResource(logo);
			else bankLogo.setImageDrawable(null);
			// A fresh listener on each bind captures the current card and position, so a recycled
			// row's button acts on the item it now shows rather than the one it showed before.
			deleteCardBtn.setOnClickListener(new CardListDeleteListener(this, card, position));
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return view;
	}
}
