package unnamed;

/**
 * Stand-in for Google Play Billing: builder of one product of a product details query. type holds
 * the product id and digits the product type ("inapp" or "subs").
 */
public final class Product {
    public String type;
    public String digits;
}
