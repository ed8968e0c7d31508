package unnamed;

/**
 * The product ids offered for one product type: the base product, the discounted product (null
 * without a discount) and the kind of discount that picked it.
 */
public final class ProductDiscount {
    public final String original;
    public final String discounted;
    public final OfferType offerType;

    public ProductDiscount(String original, String discounted, OfferType offerType) {
        this.original = original;
        this.discounted = discounted;
        this.offerType = offerType;
    }
}
