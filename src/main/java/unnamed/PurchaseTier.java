package unnamed;

/**
 * What a device may do, ranked: a free device without monitoring time left, a free device with
 * time left, a purchased device. The order is the rank (a higher ordinal is an upgrade).
 */
public enum PurchaseTier {
    FREE_NO_ALLOWANCE,
    FREE_WITH_ALLOWANCE,
    PURCHASED;

    /** The tier of a purchase status. */
    public static PurchaseTier fromValue(final PurchaseStatus status) {
        switch (status) {
            case PURCHASED:
                return PURCHASED;
            case FREE_WITH_ALLOWANCE:
                return FREE_WITH_ALLOWANCE;
            default:
                return FREE_NO_ALLOWANCE;
        }
    }

    /** The tier of a purchase status given by its wire number; an unknown number is free. */
    public static PurchaseTier fromCode(final int code) {
        final PurchaseStatus status = PurchaseStatus.forNumber(code);
        return status == null ? FREE_NO_ALLOWANCE : fromValue(status);
    }
}
