package unnamed;

/**
 * Stand-in for Google Play Billing: the subscription update part of a billing flow, the token of
 * the subscription replaced and how it is replaced.
 */
public final class UpdateParams {
    public String purchaseToken;
    public int replacementMode;
}
