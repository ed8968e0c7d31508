package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing: one subscription offer of a {@link ProductDetails}, its token
 * and its pricing phases.
 */
public final class ProductPricing {
    public final String offerToken;
    public final PricingPhases pricingPhases;

    public ProductPricing(JSONObject json) throws JSONException {
        offerToken = json.getString("offerIdToken");
        pricingPhases = new PricingPhases(json.getJSONArray("pricingPhases"));
    }

    /** The phases of an offer in order, for example a free trial then the paid period. */
    public static final class PricingPhases {
        public final List<BillingPrice> phases = new ArrayList<>();

        PricingPhases(JSONArray array) throws JSONException {
            for (int i = 0; i < array.length(); i++) {
                phases.add(new BillingPrice(array.getJSONObject(i)));
            }
        }
    }
}
