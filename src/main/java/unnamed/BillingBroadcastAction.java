/*
 * Enumerates four billing broadcast actions, each holding a small numeric code; toString returns
 * that code as decimal text rather than the constant name.
 */
package unnamed;

public enum BillingBroadcastAction {
    BROADCAST_ACTION_UNSPECIFIED(0),
    PURCHASES_UPDATED_ACTION(1),
    LOCAL_PURCHASES_UPDATED_ACTION(2),
    ALTERNATIVE_BILLING_ACTION(3);

    public final byte code;
    BillingBroadcastAction(int i) {
        this.code = (byte)i;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.code);
    }
}
