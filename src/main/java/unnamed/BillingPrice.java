/*
 * Holds one price phase read from a billing JSON object: its billing period, display string and
 * amount in micros, using org.json opt defaults when a key is absent.
 */
package unnamed;

import org.json.JSONObject;

public final class BillingPrice {
    public final String billingPeriod;
    public final String formattedPrice;
    public final long priceAmountMicros;

    public BillingPrice(JSONObject json) {
        this.billingPeriod = json.optString("billingPeriod");
        json.optString("priceCurrencyCode");
        this.formattedPrice = json.optString("formattedPrice");
        this.priceAmountMicros = json.optLong("priceAmountMicros");
        json.optInt("recurrenceMode");
        json.optInt("billingCycleCount");
    }
}
