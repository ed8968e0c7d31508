/*
 * Looks up product details for an offer and an optional purchase in the billing helper's
 * ownedPurchases entries, keyed by product id. The constructor resolves the original product, the
 * discounted product when an id is given, and the product behind the purchase's first product id.
 * If a required product is missing, it throws a RuntimeException that reports both inventory
 * tasks' done flags and lists every known entry's id and type.
 */
package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashMap;

public final class PurchaseProductInfo {
    public final ProductDetails originalProduct;
    public final ProductDetails discountedProduct;
    public final ProductDetails purchasedProduct;
    public final Purchase purchase;
    public final int type;
    public boolean inventoryLoaded;
    public boolean purchaseLoaded;
    public Purchase pendingPurchase;

    public PurchaseProductInfo(ProductDiscount ids, int type, Purchase purchase) {
        this.inventoryLoaded = false;
        this.purchaseLoaded = false;
        this.type = type;
        this.purchase = purchase;
        CrashRestoreStore inventory = BillingManager.provider.getHelper().ownedPurchases;
        String productId = (String)ids.original;
        HashMap entries = (HashMap)inventory.entries;
        this.originalProduct = (ProductDetails)entries.get(productId);
        OfferType offerType = (OfferType)ids.offerType;
        if(ids.discounted != null) {
            this.discountedProduct = (ProductDetails)entries.get((String)ids.discounted);
        } else {
            this.discountedProduct = null;
        }

        // Only the purchase's first product id is looked up; a missing entry leaves
        // purchasedProduct null without failing.
        this.purchasedProduct = purchase != null ? (ProductDetails)entries.get((String)purchase.b().get(0)) : null;
        boolean valid = false;
        // The original must exist, and so must the discounted product if its id is set. For
        // example, an original that is found with a discounted id that is set but absent still
        // throws.
        if(this.originalProduct != null && (ids.discounted == null || this.discountedProduct != null)) {
            valid = true;
        }

        if(valid) {
            return;
        }

        String entryDesc = "original=" + productId + ", discounted=" + (String)ids.discounted;
        StringBuilder inventoryDesc = new StringBuilder();

        // The values are copied into a list before iterating, and each entry is written as id/type
        // followed by a space.
        for(Object entryItem : new ArrayList(entries.values())) {
            ProductDetails entry = (ProductDetails)entryItem;
            inventoryDesc.append(entry.productId).append("/").append(entry.productType).append(" ");
        }

        throw new RuntimeException("WTH: isFullInventoryLoaded=" + BillingTask.GET_FULL_INVENTORY.done + ", isPurchaseInventoryLoaded=" + BillingTask.GET_PURCHASED_INVENTORY.done + ", productId[" + entryDesc + "], inventory[" + inventoryDesc + "]");
    }

    public final boolean hasPurchase() {
        return this.purchase != null;
    }
}
