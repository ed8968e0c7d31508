package unnamed;

/**
 * Stand-in for Google Play Billing: the product (and offer token) of a billing flow.
 */
public final class ProductDetailsParams {
    public final ProductDetails productDetails;
    public final String offerToken;

    public ProductDetailsParams(ConnectionOptions builder) {
        this.productDetails = (ProductDetails) builder.productDetails;
        this.offerToken = builder.offerToken;
    }
}
