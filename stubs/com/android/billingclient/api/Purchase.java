package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing: the library's Purchase, one purchase as Google Play reports
 * it. Google Play Billing cannot be had in this build and its stand-in client reports no
 * purchases, so no instance is made by the app; the class keeps the fields and readers the app
 * uses on a purchase.
 */
public class Purchase {
    /** The purchase JSON exactly as signed by Google Play. */
    public final String a;
    /** The signature of {@link #a}. */
    public final String b;
    /** {@link #a} parsed. */
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    /**
     * The product ids of the purchase: "productIds", or the single "productId" of older JSON.
     */
    public List<String> getProducts() {
        ArrayList<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }

    /** Same as {@link #getProducts()}, under its shrunk name. */
    public List<String> b() {
        return getProducts();
    }

    /**
     * 1 PURCHASED, 2 PENDING: the JSON's "purchaseState" 4 means pending, anything else
     * purchased.
     */
    public int getPurchaseState() {
        return c.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Purchase)) {
            return false;
        }
        Purchase other = (Purchase) o;
        return a.equals(other.a) && b.equals(other.b);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
