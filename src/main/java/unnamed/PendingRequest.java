package unnamed;

/**
 * A request sent on a channel together with the callback that gets its result.
 */
public final class PendingRequest {
    public final RequestBase request;
    public final ClearingCallback callback;

    public PendingRequest(final RequestBase request, final ClearingCallback callback) {
        this.request = request;
        this.callback = callback;
    }
}
