package unnamed;

import com.android.billingclient.api.Purchase;

/**
 * What the user chose to buy, the payload of BillingTask.PURCHASE_ITEM: the product, for a
 * subscription its offer token, and for a change of subscription the purchase it replaces and
 * how.
 */
public final class PurchaseInfo {
    /** Play's replacement mode for a subscription change: the new plan starts at once, the time left is credited. */
    public static final int WITH_TIME_PRORATION = 1;

    public final String productId;
    public final String offerToken;
    public final Purchase oldPurchase;
    public final int prorationMode;

    public PurchaseInfo(String productId) {
        this(productId, null, null);
    }

    public PurchaseInfo(String productId, String offerToken) {
        this(productId, offerToken, null);
    }

    public PurchaseInfo(String productId, String offerToken, Purchase oldPurchase) {
        this.productId = productId;
        this.offerToken = offerToken;
        this.oldPurchase = oldPurchase;
        this.prorationMode = oldPurchase != null ? WITH_TIME_PRORATION : 0;
    }
}
