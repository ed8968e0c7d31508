package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing: the library's ProductDetails, one product of the Play catalog
 * read from its JSON. The stand-in client returns no products, so the app makes none of these.
 */
public final class ProductDetails {
    public final JSONObject json;
    public final String productId;
    /** "inapp" or "subs". */
    public final String productType;
    /** The subscription offers; null for a one-time product. */
    public final List<ProductPricing> offers;
    public final OneTimeOffer oneTimeOffer;

    public ProductDetails(String jsonText) throws JSONException {
        json = new JSONObject(jsonText);
        productId = json.optString("productId");
        productType = json.optString("type");
        JSONObject oneTime = json.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimeOffer = oneTime != null ? new OneTimeOffer(oneTime) : null;
        JSONArray subs = json.optJSONArray("subscriptionOfferDetails");
        if (subs != null) {
            offers = new ArrayList<>();
            for (int i = 0; i < subs.length(); i++) {
                offers.add(new ProductPricing(subs.getJSONObject(i)));
            }
        } else {
            offers = null;
        }
    }

    /** The one-time purchase offer, or null for a subscription. */
    public OneTimeOffer getOfferDetails() {
        return oneTimeOffer;
    }

    /** The one-time purchase price, or null for a subscription. */
    public OneTimeOffer getOneTimePrice() {
        return oneTimeOffer;
    }

    /** Price and token of a one-time purchase offer. */
    public static final class OneTimeOffer {
        public final String formattedPrice;
        public final long priceAmountMicros;
        public final String offerToken;

        OneTimeOffer(JSONObject json) {
            formattedPrice = json.optString("formattedPrice");
            priceAmountMicros = json.optLong("priceAmountMicros");
            offerToken = json.optString("offerIdToken", null);
        }
    }
}
