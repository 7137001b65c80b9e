/*
 * Parses a Volley JSON response into a Cart and hands it to the ResultCallback that
 * PaymentClient.getService returns, with code 0 on success or 1001 on failure. The top-level
 * Message and Status fill an Envelope, and four Data fields fill the Cart and set the client's
 * base URL. Three JSON-array strings inside Data then add saved cards, destination cards and
 * per-bank-bin limits. Each list is read in its own try, so a bad list loses only its own
 * remaining entries.
 */
package app.payment.api;

import app.model.Cart;
import app.model.Envelope;
import app.model.Item;
import app.model.Profile;
import app.payment.callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentDetailsResponseHandler implements com.android.volley.Response.Listener {
    public PaymentClient service;

    public PaymentDetailsResponseHandler(PaymentClient service) {
        this.service = service;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        Envelope envelope = new Envelope();
        Cart cart = new Cart();
        try {
            envelope.setKey(response.getString("Message"));
            envelope.setType((short) response.getInt("Status"));

            try {
                JSONObject inputObj = response.getJSONObject("Data");
                cart.setNote(inputObj.getString("MethodName"));
                cart.setName(inputObj.getString("PublicTransKey"));
                cart.setCurrency(inputObj.getString("GetCardOwnerURL"));
                cart.setStatus(inputObj.getString("Nonce"));
                // The base URL is the GetCardOwnerURL text followed directly by MethodName, e.g.
                // "A/" and "B" give "A/B". It is set before any list is read, so it holds even if
                // a list later fails.
                PaymentClient.setBaseUrl(this.service, cart.getCurrency() + "" + cart.getNote());

                try {
                    // CardList holds JSON array text rather than an array, so it is parsed from a
                    // string. A missing or malformed value jumps to the catch, and no cards are
                    // added.
                    JSONArray cardsArray = new JSONArray(inputObj.getString("CardList"));
                    int size = !cardsArray.toString().equals("[]") ? cardsArray.length() : 0;
                    int i = 0;
                    while (i < size) {
                        JSONObject eachJsonObject = cardsArray.getJSONObject(i);
                        // A JSON null reads back as the text "null" through getString, so such
                        // entries are skipped instead of being added with that text.
                        if (!"null".equals(eachJsonObject.getString("FormatedCardNo"))) {
                            Item cardItem = new Item();
                            cardItem.setKey(eachJsonObject.getString("CardNumber"));
                            cardItem.setValue(eachJsonObject.getString("FormatedCardNo"));
                            cardItem.setLabel(eachJsonObject.getString("CardToken"));

                            if (!"null".equals(eachJsonObject.getString("ExpireDate"))) {
                                // ExpireDate is split into its first two and next two characters,
                                // e.g. "0312" gives "03" and "12". Fewer than four characters
                                // throws, which ends this list and keeps the cards added so far.
                                cardItem.setDescription(eachJsonObject.getString("ExpireDate").substring(0, 2));
                                cardItem.setIcon(eachJsonObject.getString("ExpireDate").substring(2, 4));
                            }
                            cart.addItem(cardItem);
                        }
                        i++;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
                    JSONArray destCardsArray = new JSONArray(inputObj.getString("DestCardList"));
                    int size2 = !destCardsArray.toString().equals("[]") ? destCardsArray.length() : 0;
                    int i2 = 0;
                    while (i2 < size2) {
                        JSONObject eachJsonObject2 = destCardsArray.getJSONObject(i2);
                        if (!"null".equals(eachJsonObject2.getString("FormatedCardNo"))) {
                            Profile destCardProfile = new Profile();
                            // The fields map onto Profile as follows: DestinationCardNo to
                            // country, FormatedCardNo to last name, DestCardToken to first name
                            // and DestCardName to city; BankSelectListener reads them back in this
                            // form.
                            destCardProfile.setCountry(eachJsonObject2.getString("DestinationCardNo"));
                            destCardProfile.setLastName(eachJsonObject2.getString("FormatedCardNo"));
                            destCardProfile.setFirstName(eachJsonObject2.getString("DestCardToken"));
                            destCardProfile.setCity(eachJsonObject2.getString("DestCardName"));
                            cart.addProfile(destCardProfile);
                        }
                        i2++;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                try {
                    JSONArray bankBinArray = new JSONArray(inputObj.getString("BankBinList"));
                    int size3 = !bankBinArray.toString().equals("[]") ? bankBinArray.length() : 0;
                    int i3 = 0;
                    while (i3 < size3) {
                        JSONObject bankJson = bankBinArray.getJSONObject(i3);
                        // Three maps are keyed by the same BankBin. If MaxAmount or MinAmount is
                        // missing, the entries already put for that bin stay.
                        cart.putFlag(bankJson.getString("BankBin"), bankJson.getBoolean("FourFactor"));
                        cart.putTotal(bankJson.getString("BankBin"), Integer.valueOf(bankJson.getInt("MaxAmount")));
                        cart.putCount(bankJson.getString("BankBin"), Integer.valueOf(bankJson.getInt("MinAmount")));
                        i3++;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }

            } catch (JSONException e) {
                // No Data object, or one of its four fields missing: the catch below reports 1001.
                throw e;
            }

            envelope.setPayload(cart);
            ((ResultCallback) PaymentClient.getService(this.service)).onResult(cart, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ((ResultCallback) PaymentClient.getService(this.service)).onResult(cart, 1001);
        }

    }
}
