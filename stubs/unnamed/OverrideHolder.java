package unnamed;

/**
 * Stand-in for Google Play Billing: a billing call waiting for the billing override of a licence
 * tester. A positive override becomes the response of the call (logged on channelOps as event 93
 * of operation type, and passed to consumer); otherwise fallback makes the real call. When the
 * override cannot be read, the real call is made too.
 */
public final class OverrideHolder {
    /** Logs the response (a ChannelOps). */
    public final Object channelOps;
    /** Gets the response (a ValueCallback). */
    public final Object consumer;
    /** Makes the call without override (a Runnable). */
    public final Object fallback;
    /** The billing operation of the call. */
    public final byte type;

    public OverrideHolder(final ChannelOps channelOps, final ValueCallback consumer, final Runnable fallback,
            final byte type) {
        this.channelOps = channelOps;
        this.consumer = consumer;
        this.fallback = fallback;
        this.type = type;
    }

    /** The override could not be read: logged, and the call is made without it. */
    public void fail(final Throwable t) {
        BillingLog.warn("BillingClient", "Error reading billing override", t);
        ((Runnable) fallback).run();
    }
}
