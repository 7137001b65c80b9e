/*
 * Parses the token answer into an Envelope whose payload is a Listing and passes it to
 * PaymentClient2's token listeners. parse relies on cards and fourFactorBins for the two nested
 * lists and is reused by PaymentApi and PaymentManager. A JSONException anywhere, inside those
 * lists included, fails the whole answer, and onResponse reports it as 11001.
 */
package app.payment.api;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Envelope;
import app.model.Item;
import app.model.Listing;

/**
 * The token service's answer: Status and Message, and in Data the shop, the payment address and
 * method, the RSA key, the amount, the saved cards and the banks that need CVV2 and expiry.
 */
public final class TokenSuccessListener implements Response.Listener<JSONObject> {

    public PaymentClient2 client;

    public TokenSuccessListener(PaymentClient2 client) {
        this.client = client;
    }

    public static Envelope parse(JSONObject response) throws JSONException {
        Envelope envelope = new Envelope();
        envelope.setKey(response.getString("Message"));
        envelope.setType((short) response.getInt("Status"));
        Listing listing = new Listing();
        JSONObject data = response.optJSONObject("Data");
        if (data != null) {
            // Listing fields are reused by position: title holds the RSA key, link the shop name
            // and imageUrl the logo. summary holds the payment address, author the method, date
            // the amount and category the nonce.
            listing.setTitle(data.optString("RsaPublicKey"));
            listing.setLink(data.optString("EShopName"));
            listing.setImageUrl(data.optString("LogoURL"));
            listing.setSummary(data.optString("PaymentURL"));
            listing.setAuthor(data.optString("MethodName"));
            listing.setDate(data.optString("Amount"));
            listing.setCategory(data.optString("Nonce"));
            listing.getItems().addAll(cards(data));
            listing.setTags(fourFactorBins(data));
        }
        envelope.setPayload(listing);
        return envelope;
    }

    /** Saved cards of CardList, as CardListResponseHandler reads them. */
    public static ArrayList<Item> cards(JSONObject data) throws JSONException {
        ArrayList<Item> items = new ArrayList<>();
        // CardList is read as text and parsed again. A missing key gives "[]" and so an empty
        // list, while a real JSON array is turned into text that parses back to the same list.
        JSONArray list = new JSONArray(data.optString("CardList", "[]"));
        for (int i = 0; i < list.length(); i++) {
            JSONObject card = list.getJSONObject(i);
            // A card whose formatted number comes back as the text null, which is how getString
            // renders a JSON null, is skipped.
            if (card.getString("FormatedCardNo").equals("null")) continue;
            Item item = new Item();
            item.setKey(card.getString("CardNumber"));
            item.setValue(card.getString("FormatedCardNo"));
            item.setLabel(card.getString("CardToken"));
            // The expiry is split into its first two and next two characters, so 0512 gives
            // description 05 and icon 12. A literal null expiry leaves both fields unset.
            String expiry = card.getString("ExpireDate");
            if (!expiry.equals("null")) {
                item.setDescription(expiry.substring(0, 2));
                item.setIcon(expiry.substring(2, 4));
            }
            items.add(item);
        }
        return items;
    }

    /** Card prefixes of BankBinList whose bank asks for all four factors. */
    public static List<String> fourFactorBins(JSONObject data) throws JSONException {
        List<String> bins = new ArrayList<>();
        // BankBinList uses the same read-as-text then parse step. A bank entry that lacks
        // FourFactor or BankBin throws and fails the whole parse.
        JSONArray banks = new JSONArray(data.optString("BankBinList", "[]"));
        for (int i = 0; i < banks.length(); i++) {
            JSONObject bank = banks.getJSONObject(i);
            // Only banks whose FourFactor is true add their bin, so the list can be empty.
            if (bank.getBoolean("FourFactor")) bins.add(bank.getString("BankBin"));
        }
        return bins;
    }

    @Override
    public void onResponse(JSONObject response) {
        Envelope envelope;
        try {
            envelope = parse(response);
        } catch (JSONException e) {
            // An unparsable answer is reported with a null Envelope, status -1 and code 11001.
            client.notifyListeners(null, null, -1, true, 11001);
            return;
        }
        client.notifyListeners(envelope, envelope.getKey(), envelope.getType(), false, -1);
    }
}
