/*
 * Binds the user's saved cards into list rows, each showing the card number, the owner name, a
 * bank logo and a delete button. The constructor copies the profile list and fills a map from
 * six-digit prefixes to logo drawables. getView reads a prefix from each Profile and looks it up
 * in that map. Each delete button gets a new CardDeleteListener, which reads the label, context
 * and callback back through the static getters to send the delete request.
 */
package app.card.list;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Profile;
import app.payment.ui.CardToCardDialog;

import ir.normebex.mpl.pecpayment.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SavedCardAdapter extends ArrayAdapter {

    /**
     * Must be an Activity, because getView casts it to get a layout inflater; any other Context
     * type makes that cast throw inside getView's try block.
     */
    public final Context context;
	public String label;
    public CardToCardDialog callback;
	/**
	 * A copy of the list given to the constructor. getCount and getItem read from this copy rather
	 * than from the list passed to super, so later changes to the caller's list do not change the
	 * rows shown here.
	 */
	public final List<Profile> cards;
	public final int layoutId;
    /**
     * Filled once in the constructor and only read afterwards.
     */
    public final HashMap<String, Integer> bankLogos = new HashMap<>();

    public SavedCardAdapter(Context context, int layoutId, List<Profile> profiles, String label, CardToCardDialog callback) {
        super(context, layoutId, profiles);
		this.context = context;
		this.layoutId = layoutId;
		this.cards = new ArrayList<>(profiles);
		this.label = label;
		this.callback = callback;
		// Logs the number of copied cards at debug level.
		Log.d("!!!!!!!!!", cards.size() + "");

        // Keys are six-digit card prefixes, and several prefixes share one drawable. A prefix
        // missing here leaves that row without a logo (see getView).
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
	 * These static accessors let CardDeleteListener read the adapter's label, context and
	 * callback. getContext here is a static method taking the adapter, separate from
	 * ArrayAdapter's instance getContext().
	 */
	public static String getLabel(SavedCardAdapter adapter) {
		return adapter.label;
	}

	public static Context getContext(SavedCardAdapter adapter) {
		return adapter.context;
	}

	public static CardToCardDialog getCallback(SavedCardAdapter adapter) {
		return adapter.callback;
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
		// The row position serves as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any exception while binding is printed and swallowed, and the view is returned in
		// whatever state it reached. If inflation itself failed, convertView is still null and
		// null is returned.
		try {
			if (convertView == null) {
				LayoutInflater inflater = ((Activity) context).getLayoutInflater();
				convertView = inflater.inflate(layoutId, parent, false);
			}

			final Profile cardModel = cards.get(position);

			TextView cardNumber = convertView.findViewById(R.id.crd_no);
			ImageView bankLogo = convertView.findViewById(R.id.bank_logo);
			TextView ownerName = convertView.findViewById(R.id.owner_name);
			ImageView deleteBtn = convertView.findViewById(R.id.delete_card_btn);

			// The displayed card number comes from getLastName(), the same field the delete dialog
			// shows.
			cardNumber.setText(cardModel.getLastName());
			// getCountry() supplies the prefix source. A null or short value, or an unmapped
			// prefix, leaves the logo empty, and the rest of the row is still bound.
			String prefixSource = cardModel.getCountry();
			// The prefix is the first six characters. For example, "6037991234567890" gives
			// "603799", which maps to bank_meli_iran_pec; a five-character value such as "12345"
			// is too short and yields null.
			Integer logo = prefixSource != null && prefixSource.length() >= 6
					? bankLogos.get(prefixSource.substring(0, 6)) : null;
			if (logo != null) {
				bankLogo.setImageResource(logo);
			} else {
				// Clears the image explicitly so a recycled row does not keep the logo of the card
				// it showed before.
				bankLogo.setImageDrawable(null);
			}
			// The owner name shown comes from getCity().
			ownerName.setText(cardModel.getCity());

            // A new listener on each bind captures this row's card and position, and replaces
            // whatever listener the recycled view carried.
            deleteBtn.setOnClickListener(new CardDeleteListener(this, cardModel, position));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
