package unnamed;

/**
 * Stand-in for Google Play Billing: the purchase token a request works on (acknowledgement, or
 * the old purchase of a subscription change).
 */
public final class ChannelOptions {
    public String oldPurchaseToken;
}
