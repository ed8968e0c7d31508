package unnamed;

/**
 * A screen part that follows the billing state: it is told through LifecycleListener2 when the
 * billing tasks move on, and shows what it means for the user.
 */
public interface BillingStateListener {
}
