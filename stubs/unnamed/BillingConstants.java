package unnamed;

/**
 * Stand-in for Google Play Billing: reading {@link #value} makes sure the response-code table is
 * built; it holds the number of known codes.
 */
public final class BillingConstants {
    public static final int value = ResponseCode.codeMap.size();

    private BillingConstants() {
    }
}
