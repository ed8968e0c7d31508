package unnamed;

import java.util.concurrent.Callable;

/**
 * Stand-in for Google Play Billing: the background query of the owned purchases of one type.
 * The client is never connected, so the listener gets SERVICE_DISCONNECTED and no purchases.
 */
public final class PurchaseQueryTask implements Callable {
    public final BillingClient client;
    public final TaskCallback listener;
    public final String type;
    public final boolean includeSuspended;

    public PurchaseQueryTask(BillingClient client, TaskCallback listener, String type, boolean includeSuspended) {
        this.client = client;
        this.listener = listener;
        this.type = type;
        this.includeSuspended = includeSuspended;
    }

    @Override
    public Object call() {
        ResponseInfo result = client.getDisconnectedResponse();
        client.logStatus(2, 9, result);
        listener.postListUpdate(result, RegularImmutableList2.EMPTY);
        return null;
    }
}
