package unnamed;

/**
 * A mutable pair of two values. Callers decide what the two mean, e.g. a referral threshold and
 * its discount percent, a request parameter name and value, or a product and its discount product.
 */
public final class DiscountInfo {
    public Object first;
    public Object second;

    public DiscountInfo() {
    }

    public DiscountInfo(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
