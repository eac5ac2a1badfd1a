// Stand-in for the order record of the TalkingData ad-tracking SDK (com.tendcloud.appcpa.Order),
// which no registry serves. Like the SDK's, it is a JSON object: an order id, a total price in
// cents, a currency and the list of its items.
package com.tendcloud.appcpa;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order extends JSONObject {

    public static Order createOrder(String orderId, int totalPrice, String currencyType) {
        Order order = new Order();
        try {
            order.put("orderId", orderId);
            order.put("totalPrice", totalPrice);
            order.put("currencyType", currencyType);
            order.put("items", new JSONArray());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return order;
    }

    public synchronized Order addItem(String itemId, String category, String name, int unitPrice, int amount) {
        try {
            JSONObject item = new JSONObject();
            item.put("itemId", itemId);
            item.put("category", category);
            item.put("name", name);
            item.put("unitPrice", unitPrice);
            item.put("amount", amount);
            getJSONArray("items").put(item);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }
}
