/*
 * Turns the JSON reply to a card-list request into an Envelope and reports it through
 * PaymentManager2.notifyCallbacks. Message and Status fill the envelope, and the Data object fills
 * an Order. Some Data fields are also written to shared state: the Nonce token, Amount and
 * EShopName in the Settings2 singleton, and LogoURL in PaymentManager2.baseUrl. Each usable card
 * becomes an Item that is appended both to the static PaymentApi.requestList and to the order.
 */
package app.payment.api;

import app.model.Envelope;
import app.model.Item;
import app.model.Order;
import app.model.Settings2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CardListResponseHandler implements com.android.volley.Response.Listener {

    public PaymentManager2 payment;

    public CardListResponseHandler(PaymentManager2 payment) {
        this.payment = payment;
    }

    @Override
    public final void onResponse(Object obj) {
        Envelope message;
        JSONObject object1,object2;
        Order order;
        Item item;
        int v1 = 0, v2 = 0;
        Object obj2 = obj;
        object1= (JSONObject) obj2;
        message = new Envelope();

        order = new Order();
        try {
            message.setKey(object1.getString("Message"));
            message.setType((short) object1.getInt("Status"));

            try {
                object2 = object1.getJSONObject("Data");
                try {
                    PaymentManager2.setToken(object2.getString("Nonce"));
                }catch ( Exception e){
                    order.setNote("");
                }
                order.setShippingAddress(object2.getString("MethodName"));
                order.setReference(object2.getString("RsaPublicKey"));
                order.setCustomer(object2.getString("PaymentURL"));
                order.setNote(PaymentManager2.getToken());
                String eet = object2.getString("Amount");
                Settings2.getInstance().setValue(eet);
                order.setStatus(object2.getString("EShopName"));
                Settings2.getInstance().setLabel(object2.getString("EShopName"));
                PaymentManager2.baseUrl=object2.getString("LogoURL");
                try {
                    // CardList arrives as a JSON string, not a nested array, so it is parsed again
                    // here.
                    JSONArray arrayList = new JSONArray(object2.getString("CardList"));
                    JSONObject ob;
                    if (!arrayList.toString().equals("[]"))
                        v2 = arrayList.length();
                    else
                        v2 = 0;
                    while (v1 < v2) {
                        ob = arrayList.getJSONObject(v1);
                        String fc=ob.getString("FormatedCardNo");
                        // org.json returns the text "null" for a JSON null, so cards with no
                        // formatted number are skipped.
                        if(!fc.equals("null")) {
                            item = new Item();
                            item.setKey(ob.getString("CardNumber"));
                            item.setValue(ob.getString("FormatedCardNo"));
                            item.setLabel(ob.getString("CardToken"));
                            if (!ob.getString("ExpireDate").equals("null")) {
                                // ExpireDate is split by position. For example, "0927" gives
                                // description "09" and icon "27". A value shorter than four
                                // characters throws, and the catch below ends the loop.
                                item.setDescription(ob.getString("ExpireDate").substring(0, 2));
                                item.setIcon(ob.getString("ExpireDate").substring(2, 4));
                            }
                            // The shared list is never cleared here, so cards accumulate across
                            // responses.
                            PaymentApi.requestList.add(item);
                            order.addLine(item);
                        }
                        v1++;
                    }
                }catch(Exception  e){
                    // a malformed card list keeps the cards read so far
                }
            } catch (JSONException e) {
                // If Data or one of its fields is missing, the envelope is still sent with the
                // partly filled order.
                e.printStackTrace();
            }
            message.setPayload(order);
        }catch (Exception e1){
            e1.printStackTrace();
            // This path runs only when Message or Status cannot be read. It reports a null
            // envelope with code 11001 and the error flag set.
            payment.notifyCallbacks((Envelope)null,(String)null,-1,true,11001);
            return;
        }
        try {
            // On success the status goes in the third argument, the flag is false and the error
            // code is -1.
            payment.notifyCallbacks(message, message.getKey(), message.getType(), false, -1);
        }catch (Exception e2){

        }
    }
}
