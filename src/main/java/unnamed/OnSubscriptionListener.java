package unnamed;

/**
 * The billing screen, as the place subscriptions are bought and managed.
 */
public interface OnSubscriptionListener extends Callback {
}
