package unnamed;

/**
 * Receives the events of the billing log.
 */
public interface BillingCallback {
    void logEvent(BillingEvent billingEvent);
}
