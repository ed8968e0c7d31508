/*
 * Bundles a BillingTaskManager, a BillingClient, a boolean array, a BillingTask and a tag into one
 * value. Only the references are final; the array's elements stay writable.
 */
package unnamed;

public final class ConnectionSettings {
    public final BillingTaskManager owner;
    public final BillingClient handle;
    public final boolean[] flags;
    public final BillingTask callbacks;
    public final String tag;

    public ConnectionSettings(
            final BillingTaskManager owner,
            final BillingClient handle,
            final boolean[] flags,
            final BillingTask callbacks,
            final String tag
    ) {
        this.owner = owner;
        this.handle = handle;
        this.flags = flags;
        this.callbacks = callbacks;
        this.tag = tag;
    }
}
