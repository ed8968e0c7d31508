package unnamed;

import android.content.Context;

/**
 * Stand-in for Google Play Billing: the client used when billing overrides for license testers
 * are enabled. It answers like {@link BillingClient} and logs the overridden responses.
 */
public final class ChannelOps extends BillingClient {

    public ChannelOps(SignatureVerifierUtil pendingPurchases, Context context, ContentInfoWrapper listener,
                      BillingContextHolder settings) {
        super(pendingPurchases, context, listener, settings);
    }

    public ChannelOps(SignatureVerifierUtil pendingPurchases, Context context, BillingContextHolder settings) {
        super(pendingPurchases, context, settings);
    }

    /** Logs a response that a billing override replaced. */
    public void dispatch(int event, int operation, ResponseInfo result) {
        logStatus(event, operation, result);
    }
}
