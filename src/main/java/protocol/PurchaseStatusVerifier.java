package protocol;

import com.google.protobuf.Internal;

/**
 * Tells the protobuf runtime which wire numbers are known PurchaseStatus values; a field
 * holding any other number is kept as an unknown field when parsing.
 */
public final class PurchaseStatusVerifier implements Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new PurchaseStatusVerifier();

    private PurchaseStatusVerifier() {}

    @Override
    public boolean isInRange(final int number) {
        return PurchaseStatus.forNumber(number) != null;
    }
}
