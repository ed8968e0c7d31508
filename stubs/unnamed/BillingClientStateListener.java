package unnamed;

/**
 * Stand-in for Google Play Billing: the library's BillingClientStateListener, told when a
 * connection attempt of the billing client ends and when the billing service goes away.
 */
public interface BillingClientStateListener {
    /** The connection attempt ended with result (the setup-finished callback). */
    void onPeerEvent(ResponseInfo result);

    /** The billing service connection was lost. */
    void onDisconnected();
}
