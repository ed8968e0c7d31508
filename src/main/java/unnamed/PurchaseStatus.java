package unnamed;

/**
 * What the user has bought: the app outright, or a free tier with or without monitoring time
 * left. It travels between peers as a protobuf enum; value is its wire number.
 */
public enum PurchaseStatus {
    PURCHASED(0),
    FREE_WITH_ALLOWANCE(1),
    FREE_NO_ALLOWANCE(2);

    public final int value;

    PurchaseStatus(int value) {
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    /**
     * The constant with the given wire number, or null for an unknown number.
     */
    public static PurchaseStatus forNumber(int value) {
        switch (value) {
            case 0:
                return PURCHASED;
            case 1:
                return FREE_WITH_ALLOWANCE;
            case 2:
                return FREE_NO_ALLOWANCE;
            default:
                return null;
        }
    }
}
