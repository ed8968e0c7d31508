package protocol;

import com.google.protobuf.Internal;

/**
 * Purchase state a peer reports in HELLO.
 * number is the value on the wire.
 */
public enum PurchaseStatus implements Internal.EnumLite {
    PURCHASED(0),
    FREE_WITH_ALLOWANCE(1),
    FREE_NO_ALLOWANCE(2);

    /** Value on the wire. */
    public final int number;

    PurchaseStatus(final int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for a number this version does not know.
     */
    public static PurchaseStatus forNumber(final int value) {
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
