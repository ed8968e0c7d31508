package unnamed;

/**
 * Stand-in for Google Play Billing: one product of a product details query, built from a
 * {@link Product}.
 */
public final class ProductRequest {
    public final String productId;
    public final String productType;

    public ProductRequest(Product product) {
        this.productId = product.type;
        this.productType = product.digits;
    }
}
